package com.alvilin.steps;

import com.alvilin.cipher.DecodeState;

public final class StateAdvancer {

    /** Moves the state to the next position. */
    public static void advance(DecodeState a, DecodeState b) {
        a.index++;
    }
}
