package com.lorrivel.runtime;

/**
 * Holder of a string decoder's position and offset.
 */
public final class KeyedCursor {

    static {
        System.loadLibrary("");
    }

    public int index;
    public int offset;

    public static native char[] expand(long key, char[] chars, int offset);
}
