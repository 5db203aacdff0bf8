package com.lorrivel.runtime.codec;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class LongCodec {

    static {
        System.loadLibrary("");
    }

    public static native long decode(int value, int index, long seed, char key);
}
