package com.lorrivel.codec.impl;

public final class CharCodec {

    static {
        System.loadLibrary("");
    }

    // Combines a table character with its position and keys
    public static native long decodeChar(long value, int position, long key, char seed);
}
