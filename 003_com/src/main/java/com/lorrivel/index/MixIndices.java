package com.lorrivel.index;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class MixIndices {

    static {
        System.loadLibrary("");
    }

    public static native int source(Object state);
}
