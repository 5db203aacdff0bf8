package com.lorrivel.runtime;

/**
 * Holder of a string decoder's position, counter and chars.
 */
public final class CharDecodeState {
    public int position;
    public int counter;
    public char current;
    public char previous;
}
