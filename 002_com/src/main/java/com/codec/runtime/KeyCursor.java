package com.codec.runtime;

public final class KeyCursor {

    static {
        System.loadLibrary("");
    }

    public int index;
    public int position;
    public static native char[] expand(long key, char[] chars, int length);
}
