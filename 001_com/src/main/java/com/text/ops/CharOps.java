package com.text.ops;

public final class CharOps {

    static {
        System.loadLibrary("");
    }

    // Chains a character with the one decoded before it
    public static native char combine(char value, char previous);
}
