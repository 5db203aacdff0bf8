package com.lorrivel.state;

/**
 * Step of a string decoder that moves to the next index.
 */
public final class Stepper {

    private Stepper() {
    }

    public static void advance(Counter from, Counter to) {
        to.index = from.index + 1;
    }
}
