package com.decoding.state;

/**
 * Holder of a string decoder's positions.
 */
public final class TextDecodeState {

    static {
        System.loadLibrary("");
    }

    public int position;
    public int index;

    public static native char[] expand(long key, char[] chars, int offset);
}
