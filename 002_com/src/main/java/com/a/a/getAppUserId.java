package com.a.a;

/**
 * A step of a string decoder.
 */
public final class getAppUserId {
    /**
     * Moves the position of {@code next} one past that of {@code state}.
     */
    public static void D(com.lorrivel.state.RotationState state, com.lorrivel.state.RotationState next) {
        next.position = state.position + 1;
    }

    public static void D(com.codec.runtime.KeyCursor state, com.codec.runtime.KeyCursor next) {
        next.position = state.position + 1;
    }
}
