package com.decoder.runtime;

/**
 * The position of a keyed string decoder.
 */
public final class StreamState {

    static {
        System.loadLibrary("");
    }

    public int position;
    public int offset;

    public static native char[] expand(long key, char[] data, int shift);
}
