package com.decoder.step;

import com.decoder.state.StreamState;

/**
 * Hidden-string helper: the decoders' step that moves the index to the next char.
 */
public final class StateStepper {

    private StateStepper() {
    }

    public static void advance(StreamState from, StreamState to) {
        to.index = from.index + 1;
    }
}
