package com.alvilin.codec;

public final class DecodeState {

    public int index;
    public int key;
    public int length;
    public int offset;

    static {
        System.loadLibrary("");
    }

    public static native char mix(int code, int offset, long key);
}
