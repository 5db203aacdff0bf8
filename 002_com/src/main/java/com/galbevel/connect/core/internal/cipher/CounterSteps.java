package com.galbevel.connect.core.internal.cipher;

import com.lorrivel.support.Counter;

/**
 * A step of a string decoder.
 */
public final class CounterSteps {
    /**
     * Moves the index of {@code next} one past that of {@code state}.
     */
    public static void increment(Counter state, Counter next) {
        next.index = state.index + 1;
    }
}
