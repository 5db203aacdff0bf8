package com.lorrivel.codec.impl;

public final class CharCodec {

    // Combines a table character with its position and keys
    public static long decodeChar(long value, int position, long key, char seed) {
        return value ^ (position * key) ^ seed;
    }
}
