package com.galbevel.connect.core.internal.rtm.transport;

public final class CounterStepper {

    public static void advance(com.decoder.state.IndexHolder from, com.decoder.state.IndexHolder to) {
        to.index = from.index + 1;
    }
}
