package com.codec.state;

/**
 * Holder of a string decoder's position and chars.
 */
public final class ShortCipherState {
    public int index;
    public int position;
    public char current;
    public char previous;
}
