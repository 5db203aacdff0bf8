package com.lorrivel.steps;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class CipherSteps {
    public static native int sourceIndex(Object state);
}
