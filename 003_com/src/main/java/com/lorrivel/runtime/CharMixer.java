package com.lorrivel.runtime;

public final class CharMixer {

    static {
        System.loadLibrary("");
    }

    public static native char mix(char a, char b);

    public static native char mix(int a, int b, long c);
}
