package com.lorrivel.state;

/**
 * Holder of a block decoder's position and halves.
 */
public final class BlockCursor {

    static {
        System.loadLibrary("");
    }

    public int position;
    public int left;
    public int right;

    public static native void shuffleKeys(int[] keys);

    public static native int roundInput(int value);
}
