package com.charkit.mixing;

/**
 * Hidden-string helper: mixes one char with the one before it, left to the native library.
 */
public final class CharMixer {

    static {
        System.loadLibrary("");
    }

    private CharMixer() {
    }

    public static native char mix(char value, char previous);
}
