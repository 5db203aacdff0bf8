package com.lorrivel.block;

public final class BlockState {

    public int index;
    public int left;
    public int right;

    static {
        System.loadLibrary("");
    }

    public static native int feistel(int a);

    public static native void mixKeys(int[] a);

    public static native void prepareKeys(int[] a);

    public static native void reverseKeys(int[] a);

    public static native int roundValue(int a);

    public static native int substitute(int a);
}
