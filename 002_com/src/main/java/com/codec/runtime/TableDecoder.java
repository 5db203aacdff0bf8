package com.codec.runtime;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class TableDecoder {
    public static native char decode(char value);
}
