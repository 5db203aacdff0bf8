package com.decode.support;

/**
 * Holder of a string decoder's state.
 */
public final class PositionHolder {
    public int position;
}
