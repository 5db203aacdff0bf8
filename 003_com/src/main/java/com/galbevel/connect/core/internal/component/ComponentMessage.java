package com.galbevel.connect.core.internal.component;

/**
 * A message handed to a {@link ConnectComponent}.
 */
public final class ComponentMessage {

    private ComponentMessage() {
    }

    /** What a message carries to the component's {@code handleMessage}. */
    public static class Payload {
    }
}
