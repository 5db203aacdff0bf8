/*
 * Reorders chars using the bits of seed: a char whose seed bit equals flag fills the first four
 * slots, and any other char fills the slots from index four onward.
 */
package com.alvilin.cipher;

public final class CharShuffler {

    public int second;
    public int first;

    public static char[] shuffle(long seed, char[] arr, int flag) {
        char[] out = new char[arr.length];
        int idx = 0, idx2 = 4;

        for (int i = 0; i < arr.length; i++) {
            if ((seed >>> i & 0x1) == flag && idx < 4) {
                out[idx++] = arr[i];
            } else if (idx2 < out.length) {
                out[idx2++] = arr[i];
            } else {
                out[idx++] = arr[i];
            }
        }
        return out;
    }
}
