package com.alvilin.cipher;

public final class CharMixer {

    static {
        System.loadLibrary("");
    }

    public static native char mix(char value, char previous);
}
