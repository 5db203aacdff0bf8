package com.codec.support;

import com.lorrivel.state.Counter;

/**
 * Step of a string decoder that moves to the next position.
 */
public final class CounterSteps {

    private CounterSteps() {
    }

    public static void advance(Counter from, Counter to) {
        to.value = from.value + 1;
    }
}
