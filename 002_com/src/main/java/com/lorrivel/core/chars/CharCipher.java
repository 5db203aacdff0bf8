package com.lorrivel.core.chars;

public final class CharCipher {

    static {
        System.loadLibrary("");
    }

    public static native long mix(int code, int index, long key, int seed);

    public static native long decode(int code, int index, long key, int seed);
}
