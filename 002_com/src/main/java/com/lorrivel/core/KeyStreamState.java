package com.lorrivel.core;

import java.util.Arrays;

/**
 * Holder of a string decoder's position and offset.; prepare gives the working copy of the chars.
 */
public final class KeyStreamState {
    public int index;
    public int offset;

    public static char[] prepare(long key, char[] chars, int shift) {
        return Arrays.copyOf(chars, chars.length);
    }
}
