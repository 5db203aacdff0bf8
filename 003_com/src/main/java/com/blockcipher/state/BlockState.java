package com.blockcipher.state;

/** State of a block decoder: the block position and the two halves of the current block. */
public final class BlockState {

    static {
        System.loadLibrary("");
    }

    public int blockIndex;
    public int left;
    public int right;

    public static native void prepareKey(int[] keys);

    public static native int roundFunction(int half);
}
