package com.codec.core;

public final class CharShift {

    static {
        System.loadLibrary("");
    }

    // Shifts a character by the one decoded before it
    public static native char shift(char value, char previous);
}
