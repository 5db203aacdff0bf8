package com.galbevel.connect.core.internal.support;

/**
 * Bit operations of the string decoders.
 */
public final class BitOps {

    static {
        System.loadLibrary("");
    }

    private BitOps() {
    }

    public static native int combine(int value, int key);
}
