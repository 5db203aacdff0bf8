package com.galbevel.connect.core.internal.rtm.transport;

import com.codec.state.CharCursor;
import com.codec.state.DecodeCursor;

/**
 * Step of the string decoders that read one char at a time: moves to the next char.
 */
public final class CursorStepper {

    private CursorStepper() {
    }

    public static void advance(DecodeCursor from, DecodeCursor to) {
        to.index = from.index + 1;
    }

    public static void advance(CharCursor from, CharCursor to) {
        to.index = from.index + 1;
    }
}
