package com.decoder.step;

import com.lorrivel.state.IndexCursor;

/**
 * Step of a string decoder that moves to the next position.
 */
public final class CursorStep {

    private CursorStep() {
    }

    public static void advance(IndexCursor from, IndexCursor to) {
        to.position = from.position + 1;
    }
}
