package com.galbevel.connect.core.internal.rtm.transport;

public final class CounterStep {

    public static void advance(com.lorrivel.core.IndexHolder from, com.lorrivel.core.IndexHolder to) {
        to.index = from.index + 1;
    }
}
