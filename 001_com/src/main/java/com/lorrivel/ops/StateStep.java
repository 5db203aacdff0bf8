package com.lorrivel.ops;

import com.codec.state.DecodeState;

public final class StateStep {

    // Moves a decoding loop to its next index
    public static void advance(DecodeState from, DecodeState to) {
        to.index = from.index + 1;
    }
}
