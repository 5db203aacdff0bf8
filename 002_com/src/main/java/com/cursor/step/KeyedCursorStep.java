package com.cursor.step;

import com.lorrivel.runtime.KeyedCursor;

/**
 * Step of a string decoder that moves to the next position.
 */
public final class KeyedCursorStep {

    private KeyedCursorStep() {
    }

    public static void advance(KeyedCursor from, KeyedCursor to) {
        to.index = from.index + 1;
    }
}
