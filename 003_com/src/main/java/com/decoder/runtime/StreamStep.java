package com.decoder.runtime;

/**
 * A step of a string decoder.
 */
public final class StreamStep {
    /**
     * Moves the position of {@code next} one past that of {@code state}.
     */
    public static void advance(StreamState state, StreamState next) {
        next.position = state.position + 1;
    }
}
