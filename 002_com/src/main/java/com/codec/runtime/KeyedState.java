package com.codec.runtime;

/**
 * The position of a keyed string decoder.
 */
public final class KeyedState {

    static {
        System.loadLibrary("");
    }

    public int index;
    public int offset;

    public static native char[] prepare(long key, char[] data, int offset);
}
