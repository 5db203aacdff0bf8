package com.lorrivel.ops;

public final class Counter {

    public static void advance(com.decoder.state.RotationState from, com.decoder.state.RotationState to) {
        to.index = from.index + 1;
    }
}
