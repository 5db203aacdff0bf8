package com.stringcipher.core;

public final class CharCipher {

    // Takes the key stream at the offset out of a character
    public static char decode(int value, int offset, long key) {
        return (char) (value ^ (key >>> (offset % 64)));
    }
}
