package com.lorrivel.state;

/**
 * Holder of a string decoder's position.
 */
public final class IndexCursor {
    public int position;
}
