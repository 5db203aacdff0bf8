package com.galbevel.connect.core.internal.rtm.transport;

import com.alvilin.state.DecodeState;

/** Moves a hidden-string decoding loop to its next index. */
public final class StepAdvancer {
    private StepAdvancer() {
    }

    public static void advance(DecodeState from, DecodeState to) {
        to.index = from.index + 1;
    }
}
