package com.decoder.state;

/**
 * Holder of a string decoder's state.
 */
public final class CharDecodeState {
    public int index;
    public int seed;
}
