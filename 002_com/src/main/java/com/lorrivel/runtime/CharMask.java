package com.lorrivel.runtime;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class CharMask {

    static {
        System.loadLibrary("");
    }

    public static native char unmask(char value);
}
