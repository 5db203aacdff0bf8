package com.lorrivel.runtime;

/**
 * Step of a string decoder that moves to the next index.
 */
public final class StateStepper {

    private StateStepper() {
    }

    public static void advance(CipherState from, CipherState to) {
        to.index = from.index + 1;
    }
}
