package com.decoder.state;

/**
 * A step of a string decoder.
 */
public final class KeyStepper {
    /**
     * Moves the index of {@code next} one past that of {@code state}.
     */
    public static void step(KeyState state, KeyState next) {
        next.index = state.index + 1;
    }
}
