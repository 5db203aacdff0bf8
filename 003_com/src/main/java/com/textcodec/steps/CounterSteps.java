package com.textcodec.steps;

import com.textcodec.core.CounterState;

/**
 * Hidden-string helper: the decoders' step that moves the index to the next char.
 */
public final class CounterSteps {

    private CounterSteps() {
    }

    public static void next(CounterState from, CounterState to) {
        to.index = from.index + 1;
    }
}
