package com.galbevel.connect.core.internal.codec;

import com.decoder.state.IndexHolder;

/**
 * Step of a string decoder that moves to the next index.
 */
public final class IndexStepper {

    private IndexStepper() {
    }

    public static void advance(IndexHolder from, IndexHolder to) {
        to.index = from.index + 1;
    }
}
