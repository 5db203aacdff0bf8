package com.textstate.holders;

/**
 * Holder of a string decoder's index.
 */
public final class DecodeCursor {
    public int index;
}
