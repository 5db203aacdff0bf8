package com.counter.step;

import com.decoder.state.CharState;

/**
 * Step of a string decoder that moves to the next char.
 */
public final class CharCounter {

    private CharCounter() {
    }

    public static void next(CharState from, CharState to) {
        to.index = from.index + 1;
    }
}
