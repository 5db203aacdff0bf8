package com.decoding.support;

import com.decoding.state.TextDecodeState;

/**
 * Step of a string decoder that moves to the next position.
 */
public final class StateStepper {

    private StateStepper() {
    }

    public static void advance(TextDecodeState from, TextDecodeState to) {
        to.position = from.position + 1;
    }
}
