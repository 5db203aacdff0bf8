package com.lorrivel.support;

public final class Counter {

    public int index;

    /** Moves the state to the next position. */
    public static void advance(com.lorrivel.state.KeyState a, com.lorrivel.state.KeyState b) {
        a.index++;
    }
}
