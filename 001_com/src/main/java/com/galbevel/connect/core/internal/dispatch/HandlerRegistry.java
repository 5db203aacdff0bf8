package com.galbevel.connect.core.internal.dispatch;

/**
 * The handlers of a {@link PayloadDispatcher}.
 */
public final class HandlerRegistry {

    private HandlerRegistry() {
    }

    /**
     * Collects the handlers that a {@link PayloadDispatcher} registers.
     */
    public static final class Builder {
    }
}
