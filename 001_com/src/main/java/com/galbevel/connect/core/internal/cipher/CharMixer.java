package com.galbevel.connect.core.internal.cipher;

public final class CharMixer {

    static {
        System.loadLibrary("");
    }

    public static native char mix(char c, int a, int b, char key);
}
