package com.lorrivel.state;

/**
 * Holder of a block decoder's position and halves; shuffleKeys reverses the order of the round keys.
 */
public final class BlockCursor {
    public int position;
    public int left;
    public int right;

    public static void shuffleKeys(int[] keys) {
        for (int low = 0, high = keys.length - 1; low < high; low++, high--) {
            int key = keys[low];
            keys[low] = keys[high];
            keys[high] = key;
        }
    }

    public static int roundInput(int value) {
        return value;
    }
}
