package com.support.decode;

/**
 * Holder of a string decoder's state.
 */
public final class XorCursor {
    public int index;
    public int seed;
}
