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

    public static void reverseKeys(int[] a) {
        for (int i = 0; i < a.length / 2; i++) {
            final int t = a[i];
            a[i] = a[a.length - i - 1];
            a[a.length - i - 1] = t;
        }
    }

    public static native int roundValue(int a);

    public static native int substitute(int a);
}
