package com.codec.runtime.ops;

import com.lorrivel.state.CharDecoderState;

/**
 * Step of a string decoder that moves to the next position.
 */
public final class StateOps {

    private StateOps() {
    }

    public static void advance(CharDecoderState from, CharDecoderState to) {
        to.index = from.index + 1;
    }
}
