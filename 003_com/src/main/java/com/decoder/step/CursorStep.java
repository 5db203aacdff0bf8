package com.decoder.step;

import com.lorrivel.state.CharCursor;

/**
 * Step of a string decoder that moves to the next position.
 */
public final class CursorStep {

    private CursorStep() {
    }

    public static void advance(CharCursor from, CharCursor to) {
        to.position = from.position + 1;
    }
}
