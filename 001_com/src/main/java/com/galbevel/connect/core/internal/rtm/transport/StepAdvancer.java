package com.galbevel.connect.core.internal.rtm.transport;

import com.decoder.state.IndexHolder;

/** Moves a hidden-string decoding loop to its next index. */
public final class StepAdvancer {
    private StepAdvancer() {
    }

    public static void advance(IndexHolder from, IndexHolder to) {
        to.index = from.index + 1;
    }
}
