package com.galbevel.connect.core.internal.rtm.transport;

public final class Incrementer {

    public static void increment(com.decoder.state.IndexHolder from, com.decoder.state.IndexHolder to) {
        to.index = from.index + 1;
    }
}
