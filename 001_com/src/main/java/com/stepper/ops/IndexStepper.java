package com.stepper.ops;

import com.lorrivel.state.CharDecodeState;

/**
 * Hidden-string helper: the decoders' step that moves the index to the next char.
 */
public final class IndexStepper {

    private IndexStepper() {
    }

    public static void advance(CharDecodeState from, CharDecodeState to) {
        to.index = from.index + 1;
    }
}
