package com.stepper.index;

import com.lorrivel.state.CharDecodeState;

public final class CharStateStepper {

    private CharStateStepper() {
    }

    /** Moves the decoder to the next char. */
    public static void nextChar(CharDecodeState state, CharDecodeState next) {
        next.index = state.index + 1;
    }
}
