package com.galbevel.connect.core.internal.monitoring;

/** Key of a hidden-string decoding loop. */
public final class ClientKeys {
    private ClientKeys() {
    }

    public static int derive(int key) {
        return key;
    }
}
