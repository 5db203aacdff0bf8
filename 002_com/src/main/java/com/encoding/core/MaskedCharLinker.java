package com.encoding.core;

public final class MaskedCharLinker {

    static {
        System.loadLibrary("");
    }

    // Chains a character with the one decoded before it
    public static native char link(char value, char previous);
}
