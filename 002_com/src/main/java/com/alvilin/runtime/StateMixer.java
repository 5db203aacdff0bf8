package com.alvilin.runtime;

import com.cipherstate.model.CipherState;

/**
 * Step of a string decoder that mixes two key values into the state's output.
 */
public final class StateMixer {

    private StateMixer() {
    }

    public static void mix(CipherState state, int first, int second) {
        state.output = (char) (first ^ second);
    }
}
