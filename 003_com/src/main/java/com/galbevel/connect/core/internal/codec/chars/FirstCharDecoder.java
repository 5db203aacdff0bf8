package com.galbevel.connect.core.internal.codec.chars;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class FirstCharDecoder {

    static {
        System.loadLibrary("");
    }

    public static native Object decode(com.decoder.state.ShortCipherState state, int seed, int key, StringBuilder builder);
}
