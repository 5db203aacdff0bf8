package com.galbevel.connect.core.internal.util;

public final class CharMixer {

    static {
        System.loadLibrary("");
    }

    public static native char mix(char value, char previous);

    public static native char mixFlagged(char value, char previous);
}
