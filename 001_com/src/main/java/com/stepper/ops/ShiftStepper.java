package com.stepper.ops;

import com.codec.state.ShiftState;

public final class ShiftStepper {

    private ShiftStepper() {
    }

    /** Moves the decoder to the next char. */
    public static void advance(ShiftState state, ShiftState next) {
        next.index = state.index + 1;
    }
}
