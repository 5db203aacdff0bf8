package com.codec.runtime;

/**
 * Holder of a string decoder's state.
 */
public final class IndexCursor {
    public int index;
}
