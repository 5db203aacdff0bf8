package com.lorrivel.core;

/**
 * Chains a decoded char to the one before it.
 */
public final class CharCipher {

    private CharCipher() {
    }

    public static char apply(char value, char previous) {
        return (char) (value ^ previous);
    }
}
