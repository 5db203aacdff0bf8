package com.lorrivel.support;

/**
 * Hidden-string helper: unmasks one char of a decoder's key table, left to the native library.
 */
public final class CharMask {

    static {
        System.loadLibrary("");
    }

    private CharMask() {
    }

    public static native char unmask(char value);
}
