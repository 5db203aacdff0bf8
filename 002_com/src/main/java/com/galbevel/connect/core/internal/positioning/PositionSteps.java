package com.galbevel.connect.core.internal.positioning;

import com.decoder.support.DecodeCursor;

/**
 * Hidden-string helper: the decoders' step that moves the index to the next char.
 */
public final class PositionSteps {

    private PositionSteps() {
    }

    public static void advancePosition(DecodeCursor from, DecodeCursor to) {
        to.position = from.position + 1;
    }
}
