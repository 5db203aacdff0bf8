package com.lorrivel.support;

/**
 * Holder of a block decoder's index and halves; its key order and round input are left to the
 * native library.
 */
public final class BlockState {
    public int index;
    public int left;
    public int right;

    static {
        System.loadLibrary("");
    }

    public static native void swapKeys(int[] keys);

    public static native int roundInput(int half);
}
