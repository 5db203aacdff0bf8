package com.decoder.state;

/**
 * Holder of a string decoder's state.
 */
public final class ShortCipherState {
    public int index;
    public char current;
    public char previous;
    public int count;
}
