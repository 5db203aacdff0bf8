package com.codec.state;

/**
 * Hidden-string helper: the decoders' step that moves the cursor to the next char.
 */
public final class CursorSteps {

    private CursorSteps() {
    }

    public static void advance(CharCursor from, CharCursor to) {
        to.position = from.position + 1;
    }
}
