package com.text.ops;

public final class CharOps {

    // Chains a character with the one decoded before it
    public static char combine(char value, char previous) {
        return (char) (value ^ previous);
    }
}
