package com.codec.strings;

/**
 * Key arithmetic of the string decoders.
 */
public final class KeyMath {

    static {
        System.loadLibrary("");
    }

    private KeyMath() {
    }

    public static native int combine(int value, int key);
}
