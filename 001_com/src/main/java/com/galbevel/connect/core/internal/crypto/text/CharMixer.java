package com.galbevel.connect.core.internal.crypto.text;

/**
 * Hidden-string helper: the decoder's native mix of a char with its session key.
 */
public final class CharMixer {

    static {
        System.loadLibrary("");
    }

    private CharMixer() {
    }

    public static native char mix(char value, int key);
}
