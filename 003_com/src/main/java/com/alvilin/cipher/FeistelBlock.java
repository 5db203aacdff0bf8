/*
 * Runs a Feistel network over one 64-bit block held as two 32-bit halves, and writes the halves
 * into out in swapped order. When dir is false, keys is reversed in place so the same loop runs
 * the other way, and it is reversed back afterwards.
 */
package com.alvilin.cipher;

public final class FeistelBlock {
    public static void process(int left, int right, boolean dir, int rounds,
                               int[] keys, int[][] T, int[] out) {
        if (!dir) reverse(keys);

        for (int i = 0; i < rounds; i++) {
            int x = left ^ keys[i];
            int y = right ^ ((T[0][(x >>> 24)] + T[1][(x >>> 16) & 0xFF]) ^
                    T[2][(x >>> 8) & 0xFF]) + T[3][x & 0xFF];
            right = x;
            left = y;
        }

        // keys needs at least rounds entries, and its last two entries whiten the halves after the
        // rounds.
        int l = left ^ keys[keys.length - 2];
        int r = right ^ keys[keys.length - 1];

        if (!dir) reverse(keys);

        out[0] = r;
        out[1] = l;
    }

    private static void reverse(int[] arr) {
        for (int i = 0; i < arr.length / 2; i++) {
            int tmp = arr[i];
            arr[i] = arr[arr.length - i - 1];
            arr[arr.length - i - 1] = tmp;
        }
    }
}
