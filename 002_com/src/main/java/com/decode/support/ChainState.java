package com.decode.support;

/**
 * Holder of a string decoder's position, count and chars.
 */
public final class ChainState {
    public int position;
    public int count;
    public char current;
    public char previous;
}
