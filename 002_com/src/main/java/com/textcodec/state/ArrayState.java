package com.textcodec.state;

/**
 * Holder of a string decoder's position in its array.
 */
public final class ArrayState {
    public int position;
}
