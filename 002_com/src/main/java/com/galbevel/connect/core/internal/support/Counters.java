package com.galbevel.connect.core.internal.support;

import com.decoder.state.IndexHolder;

/**
 * Step of a string decoder that moves to the next index.
 */
public final class Counters {

    private Counters() {
    }

    public static void advance(IndexHolder from, IndexHolder to) {
        to.index = from.index + 1;
    }
}
