package com.decodestate.cursor;

/**
 * Holder of a string decoder's state.
 */
public final class DecodeCursor {
    public int index;
}
