package com.lorrivel.core;

public final class CharMixer {

    static {
        System.loadLibrary("");
    }

    public static native char mix(int c, int offset, long key);
}
