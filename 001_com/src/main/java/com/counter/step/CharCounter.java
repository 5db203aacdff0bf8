package com.counter.step;

import com.codec.runtime.ShiftState;

/**
 * Step of a string decoder that moves to the next char.
 */
public final class CharCounter {

    private CharCounter() {
    }

    public static void next(ShiftState from, ShiftState to) {
        to.index = from.index + 1;
    }
}
