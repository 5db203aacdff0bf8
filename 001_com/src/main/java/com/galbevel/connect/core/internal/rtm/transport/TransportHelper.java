package com.galbevel.connect.core.internal.rtm.transport;

/**
 * A step of a string decoder.
 */
public final class TransportHelper {
    /**
     * Moves the index of {@code next} one past that of {@code state}.
     */
    public static void advance(com.decoder.state.IndexHolder state, com.decoder.state.IndexHolder next) {
        next.index = state.index + 1;
    }
}
