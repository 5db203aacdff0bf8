package com.lorrivel.core;

public final class IndexStepper {

    public static void step(com.decoder.state.DecodeState from, com.decoder.state.DecodeState to) {
        to.index = from.index + 1;
    }
}
