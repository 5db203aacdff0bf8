package com.lorrivel.core;

/**
 * Chains a decoded char to the one before it.
 */
public final class CharCipher {

    static {
        System.loadLibrary("");
    }

    private CharCipher() {
    }

    public static native char apply(char value, char previous);
}
