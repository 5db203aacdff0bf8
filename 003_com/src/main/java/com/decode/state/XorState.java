package com.decode.state;

public final class XorState {

    static {
        System.loadLibrary("");
    }

    public int index;
    public int offset;

    public static native char[] prepare(long key, char[] source, int length);
}
