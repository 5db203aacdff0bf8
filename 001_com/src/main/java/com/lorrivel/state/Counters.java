package com.lorrivel.state;

public final class Counters {

    // Moves the counter to the next position
    public static void advance(CounterState target, CounterState source) {
        target.index = source.index + 1;
    }
}
