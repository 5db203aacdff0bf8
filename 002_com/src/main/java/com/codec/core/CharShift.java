package com.codec.core;

public final class CharShift {

    // Shifts a character by the one decoded before it
    public static char shift(char value, char previous) {
        return (char) (value - previous);
    }
}
