package com.guard.strings;

public final class BlockCipherState {

    static {
        System.loadLibrary("");
    }

    public int index;
    public int left;
    public int right;
    public static void mixKeys(int[] keys) {
        for (int i = 1; i < keys.length; i++) {
            keys[i] ^= keys[i - 1];
        }
    }

    public static native int roundFunction(int half);
}
