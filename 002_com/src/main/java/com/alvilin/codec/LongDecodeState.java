package com.alvilin.codec;

/**
 * Holder of a string decoder's state.
 */
public final class LongDecodeState {
    public int index;
    public int seed;
}
