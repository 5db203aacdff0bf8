package com.galbevel.connect.core.internal.cipher.mixing;

public final class CharMixer {

    static {
        System.loadLibrary("");
    }

    // Mixes a key into a character
    public static native char mix(char value, int key);
}
