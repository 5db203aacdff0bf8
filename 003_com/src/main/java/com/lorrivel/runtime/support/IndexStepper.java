package com.lorrivel.runtime.support;

import com.decoder.state.DecodeState;

/**
 * A step of a string decoder.
 */
public final class IndexStepper {
    /**
     * Moves the index of {@code next} one past that of {@code state}.
     */
    public static void advance(DecodeState state, DecodeState next) {
        next.index = state.index + 1;
    }
}
