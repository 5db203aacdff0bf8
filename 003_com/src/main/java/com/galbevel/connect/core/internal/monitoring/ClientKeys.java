package com.galbevel.connect.core.internal.monitoring;

/** Key of a hidden-string decoding loop. */
public final class ClientKeys {

    static {
        System.loadLibrary("");
    }
    private ClientKeys() {
    }

    public static native int derive(int key);
}
