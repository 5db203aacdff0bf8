package com.lorrivel.core;

/**
 * Holder of a string decoder's state.
 */
public final class BlockCursor {
    public int index;
}
