package com.cursor.steps;

import com.crypt.strings.ShiftCursor;

/**
 * Hidden-string helper: the decoder's step that moves to the next char.
 */
public final class ShiftStep {

    private ShiftStep() {
    }

    public static void advance(ShiftCursor from, ShiftCursor to) {
        to.position = from.position + 1;
    }
}
