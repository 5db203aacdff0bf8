package com.codec.state;

public final class BlockDecodeState {

    static {
        System.loadLibrary("");
    }

    public int index;
    public int offset;

    public static native char[] prepare(long key, char[] source, int length);
}
