package com.lorrivel.state;

/**
 * Holder of a string decoder's position.
 */
public final class IndexCursor {
    public int position;

    /** Step of a pair decoder: moves the position on to the next pair of characters. */
    public static void advancePair(PairCursor from, PairCursor to) {
        to.position = from.position + 2;
    }
}
