package com.codec.state;

/**
 * Holder of a string decoder's position and mixed value.
 */
public final class CharCipherState {
    public int position;
    public char value;
}
