package com.lorrivel.state;

/** State of a block decoder: the block position and the two halves of the current block. */
public final class BlockCipherState {

    static {
        System.loadLibrary("");
    }

    public int index;
    public int left;
    public int right;

    public static native void permuteKeys(int[] keys);

    public static native int roundFunction(int half);
}
