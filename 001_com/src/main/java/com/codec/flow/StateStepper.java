package com.codec.flow;

import com.lorrivel.strings.DecoderState;

/**
 * Step of a string decoder that moves to the next index.
 */
public final class StateStepper {

    private StateStepper() {
    }

    public static void advance(DecoderState from, DecoderState to) {
        to.index = from.index + 1;
    }
}
