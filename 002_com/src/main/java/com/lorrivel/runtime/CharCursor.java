package com.lorrivel.runtime;

public final class CharCursor {

    public int index;
    public int offset;
    public int position;

    static {
        System.loadLibrary("");
    }

    public static native char[] prepare(long p0, char[] p1, int p2);
}
