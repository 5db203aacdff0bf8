package com.cursors.stepping;

import com.alvilin.decoding.XorState;

public final class StateStepper {

    /** Moves the state to the next position. */
    public static void advance(XorState a, XorState b) {
        a.index++;
    }
}
