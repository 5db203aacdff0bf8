package com.codec.runtime;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class TableDecoder {

    static {
        System.loadLibrary("");
    }

    public static native char decode(char value);
}
