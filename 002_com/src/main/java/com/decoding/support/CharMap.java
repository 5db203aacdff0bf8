package com.decoding.support;

/**
 * Char step of the string decoders.
 */
public final class CharMap {

    static {
        System.loadLibrary("");
    }

    private CharMap() {
    }

    public static native char transform(char value);
}
