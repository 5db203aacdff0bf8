package com.lorrivel.step;

/**
 * Hidden-string helper: the decoders' step that moves to the next char.
 */
public final class StepCounter {

    private StepCounter() {
    }

    public static void advance(com.codec.state.ShiftState from, com.codec.state.ShiftState to) {
        to.index = from.index + 1;
    }

    public static void advance(com.lorrivel.state.StreamState from, com.lorrivel.state.StreamState to) {
        to.index = from.index + 1;
    }
}
