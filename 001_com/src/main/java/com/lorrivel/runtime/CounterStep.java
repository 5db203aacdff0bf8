package com.lorrivel.runtime;

public final class CounterStep {

    public static void advance(LoopCounter from, LoopCounter to) {
        to.index = from.index + 1;
    }
}
