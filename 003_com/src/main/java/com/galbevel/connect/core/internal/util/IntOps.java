package com.galbevel.connect.core.internal.util;

/**
 * Index arithmetic of the string decoders.
 */
public final class IntOps {

    static {
        System.loadLibrary("");
    }

    private IntOps() {
    }

    public static native int mix(int value, int key);
}
