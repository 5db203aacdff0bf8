package com.lorrivel.util;

public final class CharShift {

    static {
        System.loadLibrary("");
    }

    public static native char shift(char c, char previous);
}
