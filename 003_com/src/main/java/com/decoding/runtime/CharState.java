package com.decoding.runtime;

/** State of a character decoder: the position and the offset from the seed characters. */
public final class CharState {

    static {
        System.loadLibrary("");
    }

    public int position;
    public int offset;

    public static native char[] prepare(long key, char[] input, int count);
}
