package com.lorrivel.support;

public final class CharCipher {

    static {
        System.loadLibrary("");
    }

    // Chains a character with the one decoded before it
    public static native char transform(char value, char previous);
}
