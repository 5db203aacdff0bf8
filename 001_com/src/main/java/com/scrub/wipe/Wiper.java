package com.scrub.wipe;

import com.lorrivel.state.CipherState;

/** Moves a hidden-string decoding loop to its next pair of ints. */
public final class Wiper {
    private Wiper() {
    }

    public static void wipe(CipherState from, CipherState to) {
        to.index = from.index + 2;
    }
}
