package com.galbevel.connect.core.internal.crypto.step;

import com.codec.state.CharCipherState;

/**
 * Index step of a string decoder: the key slot of the current position.
 */
public final class StepIndex {

    private StepIndex() {
    }

    public static int currentIndex(CharCipherState state) {
        return state.position % 4;
    }
}
