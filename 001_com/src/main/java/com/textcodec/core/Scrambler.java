package com.textcodec.core;

/**
 * Holder of a string decoder's position and offset.
 */
public final class Scrambler {

    static {
        System.loadLibrary("");
    }

    public int position;
    public int offset;

    public static native char[] scramble(long key, char[] chars, int length);
}
