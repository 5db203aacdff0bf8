package com.flow.steps;

import com.codec.state.Counter;

/**
 * Hidden-string helper: the decoders' step that moves the loop on by one.
 */
public final class Steps {

    private Steps() {
    }

    public static void advance(Counter from, Counter to) {
        to.value = from.value + 1;
    }
}
