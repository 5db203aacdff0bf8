package com.galbevel.connect.core.internal.log;

import com.textcodec.state.ArrayState;

/**
 * Hidden-string helper: the decoders' step that moves the position to the next char.
 */
public final class StateSteps {

    private StateSteps() {
    }

    public static void advance(ArrayState from, ArrayState to) {
        to.position = from.position + 1;
    }
}
