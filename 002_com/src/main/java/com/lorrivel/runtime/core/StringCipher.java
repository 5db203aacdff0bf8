package com.lorrivel.runtime.core;

public final class StringCipher {

    static {
        System.loadLibrary("");
    }

    public static native long decode(long value, int position, long key, char seed);
}
