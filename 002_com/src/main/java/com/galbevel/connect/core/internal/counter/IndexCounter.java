package com.galbevel.connect.core.internal.counter;

import com.decoder.state.IndexHolder;

/**
 * Step of a string decoder that moves to the next index.
 */
public final class IndexCounter {

    private IndexCounter() {
    }

    public static void increment(IndexHolder from, IndexHolder to) {
        to.index = from.index + 1;
    }
}
