package com.galbevel.connect.core.internal.keystore;

import com.decoder.state.IndexHolder;

public final class PairStepper {

    private PairStepper() {
    }

    /** Moves the cursor past the pair it read. */
    public static void advance(IndexHolder from, IndexHolder to) {
        to.index = from.index + 2;
    }
}
