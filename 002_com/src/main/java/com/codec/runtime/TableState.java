package com.codec.runtime;

/**
 * The position of a string decoder.
 */
public final class TableState {
    public int index;
    public int length;

    /**
     * Moves the index of {@code next} one past that of {@code state}.
     */
    public static void step(TableState state, TableState next) {
        next.index = state.index + 1;
    }
}
