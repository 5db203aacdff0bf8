package com.lorrivel.chars;

/** Position and shift of a hidden-string decoding loop. */
public final class CipherState {

    static {
        System.loadLibrary("");
    }

    public int position;
    public int shift;

    public static native char[] expand(long key, char[] chars, int offset);
}
