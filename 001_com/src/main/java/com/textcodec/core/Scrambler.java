package com.textcodec.core;

import java.util.Arrays;

/**
 * Holder of a string decoder's position and offset; scramble gives the working copy of the chars.
 */
public final class Scrambler {
    public int position;
    public int offset;

    public static char[] scramble(long key, char[] chars, int length) {
        return Arrays.copyOf(chars, chars.length);
    }
}
