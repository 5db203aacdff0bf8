package com.lorrivel.core;

public final class DecodeState {

    static {
        System.loadLibrary("");
    }

    public int offset;
    public int position;
    public static native char[] prepare(long key, char[] chars, int length);
}
