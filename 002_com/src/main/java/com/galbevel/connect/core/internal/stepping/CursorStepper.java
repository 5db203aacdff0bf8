package com.galbevel.connect.core.internal.stepping;

import com.codec.state.Cursor;

/**
 * Step of a string decoder that moves to the next position.
 */
public final class CursorStepper {

    private CursorStepper() {
    }

    public static void advance(Cursor from, Cursor to) {
        to.index = from.index + 1;
    }
}
