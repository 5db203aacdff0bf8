package com.decode.state;

import com.alvilin.decoding.XorState;

public final class XorStepper {

    /** Moves the state to the next position. */
    public static void advance(XorState a, XorState b) {
        a.index++;
    }
}
