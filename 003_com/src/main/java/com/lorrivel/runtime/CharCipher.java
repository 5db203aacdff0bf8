package com.lorrivel.runtime;

public final class CharCipher {

    static {
        System.loadLibrary("");
    }

    public static native char decode(int p0, int p1, long p2);

    public static native char transform(int p0, int p1, long p2);
}
