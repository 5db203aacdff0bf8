package com.charcodec.util;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class CharMapper {

    static {
        System.loadLibrary("");
    }

    public static native char map(char value);
}
