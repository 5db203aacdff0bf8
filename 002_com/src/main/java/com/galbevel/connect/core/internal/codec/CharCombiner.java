package com.galbevel.connect.core.internal.codec;

public final class CharCombiner {

    static {
        System.loadLibrary("");
    }

    public static native char combine(char c, char previous);
}
