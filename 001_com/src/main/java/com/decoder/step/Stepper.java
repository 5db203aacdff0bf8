package com.decoder.step;

import com.decoder.state.DecodeState;

/** Moves a hidden-string decoding loop to its next index. */
public final class Stepper {
    private Stepper() {
    }

    public static void step(DecodeState from, DecodeState to) {
        to.index = from.index + 1;
    }
}
