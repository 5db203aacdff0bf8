package com.lorrivel.state;

/**
 * Holder of a block string decoder's index and halves; its key steps are native, as the code's
 * other decoders are.
 */
public final class BlockDecodeState {

    public int index;
    public int left;
    public int right;

    static {
        System.loadLibrary("");
    }

    public static native void prepareKeys(int[] keys);

    public static native int roundValue(int half);
}
