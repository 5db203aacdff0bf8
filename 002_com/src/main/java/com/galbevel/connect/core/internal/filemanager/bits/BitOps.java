package com.galbevel.connect.core.internal.filemanager.bits;

/**
 * Index arithmetic of the string decoders.
 */
public final class BitOps {

    private BitOps() {
    }

    public static int decodeIndex(int value, int key) {
        return value ^ key;
    }

    public static int mix(int value, int key) {
        return value ^ key;
    }
}
