package com.guard.strings;

public final class BlockCipherState {

    public int index;
    public int left;
    public int right;
    public static void mixKeys(int[] keys) {
        for (int i = 1; i < keys.length; i++) {
            keys[i] ^= keys[i - 1];
        }
    }

    public static int roundFunction(int half) {
        return (half << 4) ^ (half >>> 5);
    }
}
