package com.galbevel.connect.core.internal.counters;

import com.decoder.state.IndexHolder;

/**
 * Step of a string decoder that moves to the next index.
 */
public final class Counter {

    private Counter() {
    }

    public static void advance(IndexHolder from, IndexHolder to) {
        to.index = from.index + 1;
    }
}
