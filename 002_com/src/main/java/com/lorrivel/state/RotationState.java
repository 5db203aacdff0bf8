package com.lorrivel.state;

/**
 * The position of a keyed string decoder.
 */
public final class RotationState {

    static {
        System.loadLibrary("");
    }

    public int position;
    public int offset;

    public static native char[] prepare(long key, char[] data, int shift);
}
