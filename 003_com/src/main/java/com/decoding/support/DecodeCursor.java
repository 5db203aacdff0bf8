package com.decoding.support;

/**
 * Holder of a string decoder's state.
 */
public final class DecodeCursor {
    public int position;
}
