package com.lorrivel.util.steps;

import com.codec.runtime.ShiftState;

/**
 * Hidden-string helper: the decoders' step that moves the index to the next char.
 */
public final class ShiftStepper {

    private ShiftStepper() {
    }

    public static void advance(ShiftState from, ShiftState to) {
        to.index = from.index + 1;
    }
}
