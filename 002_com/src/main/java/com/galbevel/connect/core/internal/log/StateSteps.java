package com.galbevel.connect.core.internal.log;

import com.decoder.support.DecodeCursor;

/**
 * Hidden-string helper: the decoders' step that moves the position to the next char.
 */
public final class StateSteps {

    private StateSteps() {
    }

    public static void advance(DecodeCursor from, DecodeCursor to) {
        to.position = from.position + 1;
    }
}
