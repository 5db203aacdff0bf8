package com.galbevel.connect.core.internal.cursor;

import com.text.codec.DecodeCursor;

/**
 * Step of a string decoder: moves the cursor to the next char.
 */
public final class CursorStepper {

    private CursorStepper() {
    }

    public static void advance(DecodeCursor from, DecodeCursor to) {
        to.index = from.index + 1;
    }
}
