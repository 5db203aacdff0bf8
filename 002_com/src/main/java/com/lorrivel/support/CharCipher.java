package com.lorrivel.support;

public final class CharCipher {

    // Chains a character with the one decoded before it
    public static char transform(char value, char previous) {
        return (char) (value ^ previous);
    }
}
