package com.charops.step;

public final class Advancer {

    public static void advance(com.lorrivel.state.KeyState from, com.lorrivel.state.KeyState to) {
        to.counter = from.counter + 1;
    }
}
