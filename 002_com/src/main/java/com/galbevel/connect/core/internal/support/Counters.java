package com.galbevel.connect.core.internal.support;

import com.decoder.state.DecodeCounter;

/**
 * Step of a string decoder that moves to the next index.
 */
public final class Counters {

    private Counters() {
    }

    public static void advance(DecodeCounter from, DecodeCounter to) {
        to.index = from.index + 1;
    }
}
