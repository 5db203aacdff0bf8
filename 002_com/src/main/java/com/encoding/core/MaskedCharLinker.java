package com.encoding.core;

public final class MaskedCharLinker {

    // Chains a character with the one decoded before it
    public static char link(char value, char previous) {
        return (char) (value ^ previous);
    }
}
