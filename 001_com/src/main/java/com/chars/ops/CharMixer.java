package com.chars.ops;

/**
 * Hidden-string helper: the decoders' step that mixes a char with the one before it.
 */
public final class CharMixer {

    static {
        System.loadLibrary("");
    }

    private CharMixer() {
    }

    public static native char mix(char value, char previous);
}
