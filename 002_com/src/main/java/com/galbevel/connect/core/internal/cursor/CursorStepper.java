package com.galbevel.connect.core.internal.cursor;

import com.decoder.state.IndexHolder;

/**
 * Step of a string decoder: moves the cursor to the next char.
 */
public final class CursorStepper {

    private CursorStepper() {
    }

    public static void advance(IndexHolder from, IndexHolder to) {
        to.index = from.index + 1;
    }
}
