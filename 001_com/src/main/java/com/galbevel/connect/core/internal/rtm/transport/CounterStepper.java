package com.galbevel.connect.core.internal.rtm.transport;

public final class CounterStepper {

    public static void advance(com.lorrivel.runtime.LoopCounter from, com.lorrivel.runtime.LoopCounter to) {
        to.index = from.index + 1;
    }
}
