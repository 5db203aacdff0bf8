package com.lorrivel.support;

/**
 * The position of a string decoder.
 */
public final class IndexState {
    public int index;
    public int length;

    /**
     * Moves the index of {@code next} one past that of {@code state}.
     */
    public static void advance(IndexState state, IndexState next) {
        next.index = state.index + 1;
    }
}
