package com.decoder.state;

/**
 * The position of a keyed string decoder.
 */
public final class KeyState {

    static {
        System.loadLibrary("");
    }

    public int index;
    public int offset;

    public static native char[] expand(long key, char[] data, int shift);
}
