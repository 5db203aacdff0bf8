package com.blockcipher.state;

/** State of a char-run decoder: the current position. */
public final class CounterState {

    public int position;

    /** Moves a pair decoder to the next pair. */
    public static void advancePair(PairState state, PairState next) {
        next.pairIndex = state.pairIndex + 2;
    }
}
