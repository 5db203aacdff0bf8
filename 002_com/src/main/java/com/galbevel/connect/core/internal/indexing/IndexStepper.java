package com.galbevel.connect.core.internal.indexing;

import com.codec.text.LoopIndex;

/**
 * Index step of a string decoder's loop: moves the position on by one.
 */
public final class IndexStepper {

    private IndexStepper() {
    }

    public static void advance(LoopIndex from, LoopIndex to) {
        to.value = from.value + 1;
    }
}
