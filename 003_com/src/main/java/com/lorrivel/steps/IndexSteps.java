package com.lorrivel.steps;

import com.lorrivel.state.MixState;

/**
 * Index step of a string decoder: the key slot after the current position.
 */
public final class IndexSteps {

    private IndexSteps() {
    }

    public static int readIndex(MixState state) {
        return (state.index + 1) % 4;
    }
}
