package com.statekit.counters;

import com.decoder.state.IndexHolder;

/**
 * Holder of a string decoder's position, and the step that moves an index counter on.
 */
public final class PositionCounter {
    public int position;

    public static void step(IndexHolder from, IndexHolder to) {
        to.index = from.index + 1;
    }
}
