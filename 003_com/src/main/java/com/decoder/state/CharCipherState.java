package com.decoder.state;

/**
 * Holder of a string decoder's state.
 */
public final class CharCipherState {
    public int index;
    public char value;
}
