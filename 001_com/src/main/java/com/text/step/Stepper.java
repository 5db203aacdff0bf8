package com.text.step;

/**
 * A step of a string decoder.
 */
public final class Stepper {
    /**
     * Moves the index of {@code next} one past that of {@code state}.
     */
    public static void advance(com.alvilin.codec.CipherState state, com.alvilin.codec.CipherState next) {
        next.index = state.index + 1;
    }
}
