package com.lorrivel.state;

/**
 * Holder of a string decoder's position.
 */
public final class CharCursor {
    public int position;
}
