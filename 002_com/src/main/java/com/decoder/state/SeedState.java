package com.decoder.state;

/**
 * Holder of a string decoder's state.
 */
public final class SeedState {
    public int index;
    public int seed;
}
