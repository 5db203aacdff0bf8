package com.lorrivel.runtime;

public final class CipherState {

    public int index;
    public int offset;
    public int position;
    public int seed;
    public char value;

    static {
        System.loadLibrary("");
    }

    public static native char[] expand(long p0, char[] p1, int p2);

    public static native char[] initialize(long p0, char[] p1, int p2);

    public static native char[] prepare(long p0, char[] p1, int p2);
}
