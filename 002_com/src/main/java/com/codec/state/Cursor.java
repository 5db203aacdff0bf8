package com.codec.state;

/**
 * Holder of a string decoder's state.
 */
public final class Cursor {
    public int index;
}
