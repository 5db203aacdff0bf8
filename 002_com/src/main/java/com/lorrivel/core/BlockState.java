package com.lorrivel.core;

/**
 * Holder of a block decoder's position and halves.
 */
public final class BlockState {

    static {
        System.loadLibrary("");
    }

    public int index;
    public int left;
    public int right;

    public static native void swapKeys(int[] keys);

    public static native int round(int value);
}
