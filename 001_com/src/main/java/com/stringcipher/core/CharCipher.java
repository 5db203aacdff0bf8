package com.stringcipher.core;

public final class CharCipher {

    static {
        System.loadLibrary("");
    }

    // Takes the key stream at the offset out of a character
    public static native char decode(int value, int offset, long key);
}
