package com.stepper.index;

import com.codec.state.ShiftState;

public final class CharStateStepper {

    private CharStateStepper() {
    }

    /** Moves the decoder to the next char. */
    public static void nextChar(ShiftState state, ShiftState next) {
        next.index = state.index + 1;
    }
}
