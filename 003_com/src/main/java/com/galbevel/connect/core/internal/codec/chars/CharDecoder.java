package com.galbevel.connect.core.internal.codec.chars;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class CharDecoder {

    static {
        System.loadLibrary("");
    }

    public static native Object decodeFirst(Object state, int seed, int key, StringBuilder builder);

    public static native Object appendFirst(Object state, int seed, int key, StringBuilder builder);
}
