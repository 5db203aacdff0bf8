package com.stepping.helpers;

import com.lorrivel.core.KeyStreamState;

/**
 * Step of a string decoder that moves to the next position.
 */
public final class Stepper {

    private Stepper() {
    }

    public static void step(KeyStreamState from, KeyStreamState to) {
        to.index = from.index + 1;
    }
}
