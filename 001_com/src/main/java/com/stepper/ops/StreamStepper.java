package com.stepper.ops;

import com.codec.state.StreamState;

public final class StreamStepper {

    private StreamStepper() {
    }

    /** Moves the decoder to the next char. */
    public static void advance(StreamState state, StreamState next) {
        next.index = state.index + 1;
    }
}
