package com.stringcipher.core;

public final class CipherState {

    public int offset;
    public int position;

    static {
        System.loadLibrary("");
    }

    public static native char[] prepare(long p0, char[] p1, int p2);
}
