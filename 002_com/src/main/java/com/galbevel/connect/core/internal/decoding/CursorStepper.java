package com.galbevel.connect.core.internal.decoding;

import com.decoder.state.DecodeCursor;

/**
 * Step of a string decoder that reads two chars at a time: moves to the next pair.
 */
public final class CursorStepper {

    private CursorStepper() {
    }

    public static void advance(DecodeCursor from, DecodeCursor to) {
        to.index = from.index + 2;
    }
}
