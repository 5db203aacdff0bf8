package com.galbevel.connect.core.internal.counters;

import com.cipherstate.model.IndexState;

/**
 * Step of a string decoder that moves to the next index.
 */
public final class Counter {

    private Counter() {
    }

    public static void advance(IndexState from, IndexState to) {
        to.index = from.index + 1;
    }
}
