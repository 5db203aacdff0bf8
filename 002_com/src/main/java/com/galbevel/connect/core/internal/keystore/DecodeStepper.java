package com.galbevel.connect.core.internal.keystore;

public final class DecodeStepper {

    public static void advance(com.decoder.state.DecodeState from, com.decoder.state.DecodeState to) {
        to.index = from.index + 1;
    }
}
