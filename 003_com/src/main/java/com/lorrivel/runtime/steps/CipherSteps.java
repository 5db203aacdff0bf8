package com.lorrivel.runtime.steps;

import com.decoder.state.RotationCipherState;

/**
 * Step of a string decoder that moves to the next position.
 */
public final class CipherSteps {

    private CipherSteps() {
    }

    public static void advance(RotationCipherState from, RotationCipherState to) {
        to.index = from.index + 1;
    }
}
