package com.lorrivel.core;

/**
 * Holder of a string decoder's position and offset.
 */
public final class KeyStreamState {

    static {
        System.loadLibrary("");
    }

    public int index;
    public int offset;

    public static native char[] prepare(long key, char[] chars, int shift);
}
