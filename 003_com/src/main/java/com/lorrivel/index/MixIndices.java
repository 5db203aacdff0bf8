package com.lorrivel.index;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class MixIndices {
    public static native int source(Object state);
}
