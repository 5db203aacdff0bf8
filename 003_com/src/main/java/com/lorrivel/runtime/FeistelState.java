package com.lorrivel.runtime;

public final class FeistelState {

    static {
        System.loadLibrary("");
    }

    public int index;
    public int left;
    public int right;

    public static native void reorderKeys(int[] keys);

    public static native int roundFunction(int half);
}
