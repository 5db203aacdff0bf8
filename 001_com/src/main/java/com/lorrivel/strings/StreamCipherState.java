package com.lorrivel.strings;

/**
 * Holder of a stream decoder's index and the key char its step gives.
 */
public final class StreamCipherState {
    public int index;
    public char output;
}
