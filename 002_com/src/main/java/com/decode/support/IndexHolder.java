package com.decode.support;

/**
 * Holder of a string decoder's state.
 */
public final class IndexHolder {
    public int index;
}
