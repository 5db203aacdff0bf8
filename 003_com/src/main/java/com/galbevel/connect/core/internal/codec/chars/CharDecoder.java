package com.galbevel.connect.core.internal.codec.chars;

/**
 * Part of the string decoders' arithmetic: sets the state's first decoded char from the seeds and hands
 * back the builder that collects it; native, as the code's other decoders are.
 */
public final class CharDecoder {

    static {
        System.loadLibrary("");
    }

    public static native Object decodeFirst(Object state, int seed, int key, StringBuilder builder);
}
