package com.galbevel.connect.core.internal.text.decoding;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class CharDecoder {

    static {
        System.loadLibrary("");
    }

    public static final CharDecoder INSTANCE = new CharDecoder();

    private CharDecoder() {
    }

    public native char decode(char value);
}
