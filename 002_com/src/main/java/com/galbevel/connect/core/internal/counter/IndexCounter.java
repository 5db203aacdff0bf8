package com.galbevel.connect.core.internal.counter;

import com.lorrivel.state.LoopState;

/**
 * Step of a string decoder that moves to the next index.
 */
public final class IndexCounter {

    private IndexCounter() {
    }

    public static void increment(LoopState from, LoopState to) {
        to.index = from.index + 1;
    }
}
