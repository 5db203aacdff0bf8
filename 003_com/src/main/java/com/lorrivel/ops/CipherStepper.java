package com.lorrivel.ops;

public final class CipherStepper {

    public static void advance(com.decoder.state.IndexHolder from, com.decoder.state.IndexHolder to) {
        to.index = from.index + 1;
    }
}
