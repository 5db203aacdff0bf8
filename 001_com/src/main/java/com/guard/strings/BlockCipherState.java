package com.guard.strings;

public final class BlockCipherState {

    static {
        System.loadLibrary("");
    }

    public int index;
    public int left;
    public int right;
    public static native void mixKeys(int[] keys);

    public static native int roundFunction(int half);
}
