package com.lorrivel.runtime;

/**
 * The position of a string decoder.
 */
public final class CipherPosition {
    public int index;
    public int length;

    /**
     * Moves the index of {@code next} one past that of {@code state}.
     */
    public static void advance(CipherPosition state, CipherPosition next) {
        next.index = state.index + 1;
    }
}
