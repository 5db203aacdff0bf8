package com.codec.text;

/**
 * Chains a decoded char to the one before it.
 */
public final class CharChain {

    private CharChain() {
    }

    public static char chain(char value, char previous) {
        return (char) (value ^ previous);
    }
}
