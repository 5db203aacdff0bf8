package com.statekit.counters;

import com.codec.state.IndexCounter;

/**
 * Holder of a string decoder's position, and the step that moves an index counter on.
 */
public final class PositionCounter {
    public int position;

    public static void step(IndexCounter from, IndexCounter to) {
        to.index = from.index + 1;
    }
}
