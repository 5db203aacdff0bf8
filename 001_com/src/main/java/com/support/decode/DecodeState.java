package com.support.decode;

public final class DecodeState {

    public int count;
    public char current;
    public int index;
    public int length;
    public char previous;

    static {
        System.loadLibrary("");
    }

    // Part of the string decoders' arithmetic; native, as the code's other decoders are.
    public static native char transform(int value, int offset, long key);
}
