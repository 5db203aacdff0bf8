package com.scramble.state;

import com.lorrivel.chars.CipherState;

/** Moves a hidden-string decoding loop to its next position. */
public final class Scrambler {
    private Scrambler() {
    }

    public static void advance(CipherState from, CipherState to) {
        to.position = from.position + 1;
    }
}
