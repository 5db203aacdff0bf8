package com.statekit.counters;

/**
 * Holder of a string decoder's index.
 */
public final class IndexCounter {
    public int index;
}
