package com.shared.step;

import com.support.decode.KeyedBuffer;

/**
 * Hidden-string helper: the decoders' step that moves the index to the next char.
 */
public final class Stepper {

    private Stepper() {
    }

    public static void advance(KeyedBuffer from, KeyedBuffer to) {
        to.index = from.index + 1;
    }
}
