/*
 * Holds the left and right 32-bit halves and the block position used while decoding. It also has
 * an in-place array reversal and a round function that combines four byte-indexed table lookups as
 * ((b0 + b1) ^ b2) + b3.
 */
package com.alvilin.cipher;

public final class BlockState {

    public int left;
    public int blockIndex;
    public int right;

    public static void reverse(int[] arr) {
        for (int i = 0; i < arr.length / 2; i++) {
            int tmp = arr[i];
            arr[i] = arr[arr.length - i - 1];
            arr[arr.length - i - 1] = tmp;
        }
    }

    public static int roundFunction(int val) {
        SubstitutionBoxes tables = SubstitutionBoxes.shared;
        return ((tables.boxes[0][(val >>> 24) & 0xFF]
                + tables.boxes[1][(val >>> 16) & 0xFF]) ^
                tables.boxes[2][(val >>> 8) & 0xFF])
                + tables.boxes[3][val & 0xFF];
    }
}
