package com.lorrivel.runtime;

/**
 * Holder of a keyed decoder's seed and index.
 */
public final class LongCipherState {
    public int seed;
    public int index;
}
