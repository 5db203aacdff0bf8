package com.decoder.state;

/**
 * Holder of a string decoder's seed and position.
 */
public final class KeyCipherState {
    public int seed;
    public int index;
}
