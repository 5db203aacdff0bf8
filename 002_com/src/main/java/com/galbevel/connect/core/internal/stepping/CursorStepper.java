package com.galbevel.connect.core.internal.stepping;

import com.decoder.state.IndexHolder;

/**
 * Step of a string decoder that moves to the next position.
 */
public final class CursorStepper {

    private CursorStepper() {
    }

    public static void advance(IndexHolder from, IndexHolder to) {
        to.index = from.index + 1;
    }
}
