package com.lorrivel.engine.steps;

import com.decoder.state.DecoderState;

/**
 * Step of a string decoder that moves to the next index.
 */
public final class CipherSteps {

    private CipherSteps() {
    }

    public static void advance(DecoderState from, DecoderState to) {
        to.index = from.index + 1;
    }
}
