package com.galbevel.connect.core.internal.filemanager.codec;

/**
 * Index arithmetic of the string decoders.
 */
public final class KeyMath {

    static {
        System.loadLibrary("");
    }

    private KeyMath() {
    }

    public static native int mix(int value, int key);
}
