package com.galbevel.connect.core.internal.positioning;

import com.decode.support.PositionHolder;

/**
 * Hidden-string helper: the decoders' step that moves the index to the next char.
 */
public final class PositionSteps {

    private PositionSteps() {
    }

    public static void advancePosition(PositionHolder from, PositionHolder to) {
        to.position = from.position + 1;
    }
}
