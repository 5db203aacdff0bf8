package com.lorrivel.chars;

/** Character step of a hidden-string decoding loop. */
public final class CharDecoder {

    static {
        System.loadLibrary("");
    }

    private CharDecoder() {
    }

    public static native char decodeChar(int value, int shift, long key);
}
