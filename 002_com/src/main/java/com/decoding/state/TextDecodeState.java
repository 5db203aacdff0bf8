package com.decoding.state;

import java.util.Arrays;

/**
 * Holder of a string decoder's positions.; expand gives the working copy of the chars.
 */
public final class TextDecodeState {
    public int position;
    public int index;

    public static char[] expand(long key, char[] chars, int offset) {
        return Arrays.copyOf(chars, chars.length);
    }
}
