package com.galbevel.connect.core.internal.rtm.transport;

public final class CounterStepper {

    public static void advance(com.runtime.cipher.LoopCounter from, com.runtime.cipher.LoopCounter to) {
        to.index = from.index + 1;
    }
}
