package com.codec.support;

/**
 * A step of a string decoder.
 */
public final class Counters {
    /**
     * Moves the index of {@code next} one past that of {@code state}.
     */
    public static void advance(com.codec.runtime.KeyedState state, com.codec.runtime.KeyedState next) {
        next.index = state.index + 1;
    }
}
