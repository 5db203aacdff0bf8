package com.lorrivel.support;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class CharMapper {

    static {
        System.loadLibrary("");
    }

    public static native char map(char value);
}
