package com.galbevel.connect.core.internal.util.text;

public final class CharMasks {

    static {
        System.loadLibrary("");
    }

    // Masks a character with a key
    public static native char mask(char value, int key);
}
