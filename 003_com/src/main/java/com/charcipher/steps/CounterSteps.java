package com.charcipher.steps;

import com.blockcipher.state.CounterState;

public final class CounterSteps {

    private CounterSteps() {
    }

    /** Moves the decoder to the next char. */
    public static void increment(CounterState state, CounterState next) {
        next.position = state.position + 1;
    }
}
