package com.counter.support;

import com.lorrivel.state.CipherState;

/**
 * Hidden-string helper: the decoders' step that moves the index to the next char.
 */
public final class LoopCounter {

    private LoopCounter() {
    }

    public static void increment(CipherState from, CipherState to) {
        to.index = from.index + 1;
    }
}
