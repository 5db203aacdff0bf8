package com.galbevel.connect.core.internal.filemanager.bits;

/**
 * Index arithmetic of the string decoders.
 */
public final class BitOps {

    static {
        System.loadLibrary("");
    }

    private BitOps() {
    }

    public static native int decodeIndex(int value, int key);

    public static native int mix(int value, int key);
}
