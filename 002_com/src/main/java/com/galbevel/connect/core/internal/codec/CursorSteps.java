package com.galbevel.connect.core.internal.codec;

import com.codec.state.IndexCursor;

/**
 * Hidden-string helper: the decoders' step that moves the index to the next char.
 */
public final class CursorSteps {

    private CursorSteps() {
    }

    public static void step(IndexCursor from, IndexCursor to) {
        to.index = from.index + 1;
    }
}
