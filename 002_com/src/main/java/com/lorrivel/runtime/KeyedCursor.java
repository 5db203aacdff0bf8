package com.lorrivel.runtime;

import java.util.Arrays;

/**
 * Holder of a string decoder's position and offset.; expand gives the working copy of the chars.
 */
public final class KeyedCursor {
    public int index;
    public int offset;

    public static char[] expand(long key, char[] chars, int offset) {
        return Arrays.copyOf(chars, chars.length);
    }
}
