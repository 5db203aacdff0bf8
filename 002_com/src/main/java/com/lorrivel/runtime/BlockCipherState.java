package com.lorrivel.runtime;

public final class BlockCipherState {

    public int index;
    public int left;
    public int right;

    static {
        System.loadLibrary("");
    }

    public static native int roundFunction(int a);

    public static native void swapKeyOrder(int[] a);
}
