package com.stepper.util;

import com.decoder.state.CipherState;

public final class Stepper {

    private Stepper() {
    }

    /** Moves the decoding loop to its next position. */
    public static void advance(CipherState from, CipherState to) {
        to.$remainder = from.$remainder + 1;
    }
}
