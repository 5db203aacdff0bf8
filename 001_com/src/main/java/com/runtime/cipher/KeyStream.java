package com.runtime.cipher;

public final class KeyStream {

    static {
        System.loadLibrary("");
    }

    public int offset;
    public int position;
    public static native char[] expand(long key, char[] chars, int length);
}
