package com.galbevel.connect.core.internal.support;

import com.lorrivel.state.PairCursor;

/** Moves a hidden-string decoding loop to its next pair of characters. */
public final class CursorSteps {
    private CursorSteps() {
    }

    public static void advance(PairCursor from, PairCursor to) {
        to.index = from.index + 2;
    }
}
