package com.galbevel.connect.core.internal.indexing;

import com.codec.state.Counter;

/**
 * Index step of a string decoder's loop: moves the position on by one.
 */
public final class IndexStepper {

    private IndexStepper() {
    }

    public static void advance(Counter from, Counter to) {
        to.value = from.value + 1;
    }
}
