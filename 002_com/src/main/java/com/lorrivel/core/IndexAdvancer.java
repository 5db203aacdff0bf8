package com.lorrivel.core;

import com.lorrivel.state.DecodeState;

/**
 * Step of a string decoder that moves to the next position.
 */
public final class IndexAdvancer {

    private IndexAdvancer() {
    }

    public static void advance(DecodeState from, DecodeState to) {
        to.position = from.position + 1;
    }
}
