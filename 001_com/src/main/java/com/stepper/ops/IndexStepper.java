package com.stepper.ops;

import com.codec.state.ShiftState;

/**
 * Hidden-string helper: the decoders' step that moves the index to the next char.
 */
public final class IndexStepper {

    private IndexStepper() {
    }

    public static void advance(ShiftState from, ShiftState to) {
        to.index = from.index + 1;
    }
}
