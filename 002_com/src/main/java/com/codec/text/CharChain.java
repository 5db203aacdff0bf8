package com.codec.text;

/**
 * Chains a decoded char to the one before it.
 */
public final class CharChain {

    static {
        System.loadLibrary("");
    }

    private CharChain() {
    }

    public static native char chain(char value, char previous);
}
