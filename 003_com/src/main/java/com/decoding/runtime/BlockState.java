package com.decoding.runtime;

/** State of a block decoder: the pair position and the two halves of the current block. */
public final class BlockState {

    static {
        System.loadLibrary("");
    }

    public int index;
    public int left;
    public int right;

    public static native void shuffle(int[] keys);

    public static native int round(int half);
}
