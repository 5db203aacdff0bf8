package com.textcodec.ops;

/**
 * Hidden-string helper: a step of the text decoders, left to the native library.
 */
public final class AltCharDecoder {

    static {
        System.loadLibrary("");
    }

    private AltCharDecoder() {
    }

    public static native char decodeFlagged(char value, char previous);
}
