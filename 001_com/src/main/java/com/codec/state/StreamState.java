package com.codec.state;

/** State of a stream decoder: the position and its offset from the four seed chars. */
public final class StreamState {

    static {
        System.loadLibrary("");
    }

    public int index;
    public int offset;

    public static native char[] expand(long key, char[] input, int seed);
}
