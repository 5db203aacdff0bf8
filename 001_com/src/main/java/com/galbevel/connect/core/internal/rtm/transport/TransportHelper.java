package com.galbevel.connect.core.internal.rtm.transport;

/**
 * A step of a string decoder.
 */
public final class TransportHelper {
    /**
     * Moves the index of {@code next} one past that of {@code state}.
     */
    public static void advance(com.codec.state.IndexCounter state, com.codec.state.IndexCounter next) {
        next.index = state.index + 1;
    }
}
