package com.lorrivel.steps;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class CipherSteps {

    static {
        System.loadLibrary("");
    }

    public static native int sourceIndex(Object state);
}
