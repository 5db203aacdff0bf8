package com.decode.support;

/**
 * Char step of the string decoders.
 */
public final class CharMapper {

    static {
        System.loadLibrary("");
    }

    private CharMapper() {
    }

    public static native char map(char value);
}
