package com.lorrivel.chars;

/** Character step of a hidden-string decoding loop. */
public final class CharDecoder {
    private CharDecoder() {
    }

    public static char decodeChar(int value, int shift, long key) {
        return (char) value;
    }
}
