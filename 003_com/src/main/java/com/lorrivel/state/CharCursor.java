package com.lorrivel.state;

/**
 * Holder of a string decoder's position.
 */
public final class CharCursor {
    public int position;

    /** Hidden-string helper: the pair decoders' step to the next pair of chars. */
    public static void advancePair(PairCursor from, PairCursor to) {
        to.position = from.position + 2;
    }
}
