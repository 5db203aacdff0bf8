package com.alvilin.cipher;

public final class DecodeState {

    public int count;
    public char current;
    public int index;
    public int position;
    public char previous;

    static {
        System.loadLibrary("");
    }

    public static native char[] prepare(long p0, char[] p1, int p2);
}
