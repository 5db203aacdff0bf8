package com.lorrivel.step;

import com.lorrivel.state.DecodeState;

/**
 * Step of a string decoder that moves to the next index.
 */
public final class StateStepper {

    private StateStepper() {
    }

    public static void advance(DecodeState from, DecodeState to) {
        to.index = from.index + 1;
    }
}
