package com.lorrivel.core;

/**
 * Holder of a block decoder's position and halves; swapKeys reverses the order of the round keys.
 */
public final class BlockState {
    public int index;
    public int left;
    public int right;

    public static void swapKeys(int[] keys) {
        for (int low = 0, high = keys.length - 1; low < high; low++, high--) {
            int key = keys[low];
            keys[low] = keys[high];
            keys[high] = key;
        }
    }

    public static int round(int value) {
        return value;
    }
}
