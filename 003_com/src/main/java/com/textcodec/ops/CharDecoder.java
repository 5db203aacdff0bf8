package com.textcodec.ops;

/**
 * Hidden-string helper: a step of the text decoders, left to the native library.
 */
public final class CharDecoder {

    static {
        System.loadLibrary("");
    }

    private CharDecoder() {
    }

    public static native char decodePlain(char value, char previous);
}
