package com.lorrivel.state;

public final class BlockState {

    public int index;
    public int left;
    public int right;

    static {
        System.loadLibrary("");
    }

    public static native void mixKey(int[] a);

    public static native int round(int a);

    public static native void shuffleKey(int[] a);

    public static native int substitute(int a);
}
