package com.galbevel.connect.core.internal.codec;

public final class PlainCharLinker {

    // Chains a character with the one decoded before it
    public static char link(char value, char previous) {
        return (char) (value - previous);
    }
}
