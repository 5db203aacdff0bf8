package com.galbevel.connect.core.internal.keystore;

import com.alvilin.state.CursorState;

public final class PairStepper {

    private PairStepper() {
    }

    /** Moves the cursor past the pair it read. */
    public static void advance(CursorState from, CursorState to) {
        to.index = from.index + 2;
    }
}
