package com.cipherstate.model;

/**
 * Holder of a string decoder's key index, count and last two chars.
 */
public final class StreamState {
    public int keyIndex;
    public int count;
    public char current;
    public char previous;
}
