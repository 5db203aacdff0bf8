package com.lorrivel.strings;

/**
 * Holder of a string decoder's index and offset; its buffer is prepared natively.
 */
public final class DecoderState {
    public int index;
    public int offset;

    static {
        System.loadLibrary("");
    }

    public static native char[] prepare(long key, char[] chars, int seed);
}
