package com.lorrivel.chars;

/** Position and shift of a hidden-string decoding loop. */
public final class CipherState {
    public int position;
    public int shift;

    /** Returns the working copy of the given characters, or an empty one when there are none. */
    public static char[] expand(long key, char[] chars, int offset) {
        return chars == null ? new char[0] : chars.clone();
    }
}
