package com.lorrivel.text;

public final class CipherCursor {

    static {
        System.loadLibrary("");
    }

    public int index;
    public int offset;

    public static native char[] expand(long key, char[] source, int length);
}
