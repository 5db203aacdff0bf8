package com.galbevel.connect.core.internal.rtm.transport;

public final class Incrementer {

    public static void increment(com.lorrivel.state.IndexHolder from, com.lorrivel.state.IndexHolder to) {
        to.index = from.index + 1;
    }
}
