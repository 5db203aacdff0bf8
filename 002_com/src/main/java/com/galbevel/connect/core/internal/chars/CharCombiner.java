package com.galbevel.connect.core.internal.chars;

public final class CharCombiner {

    static {
        System.loadLibrary("");
    }

    public static native char combine(char value, char previous);
}
