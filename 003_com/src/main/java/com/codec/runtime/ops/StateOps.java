package com.codec.runtime.ops;

import com.decoder.state.RotationCipherState;

/**
 * Step of a string decoder that moves to the next position.
 */
public final class StateOps {

    private StateOps() {
    }

    public static void advance(RotationCipherState from, RotationCipherState to) {
        to.index = from.index + 1;
    }
}
