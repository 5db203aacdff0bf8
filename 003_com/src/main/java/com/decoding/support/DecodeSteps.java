package com.decoding.support;

import com.decoder.support.DecodeCursor;

/**
 * Hidden-string helper: the decoders' step that moves the index to the next char.
 */
public final class DecodeSteps {

    private DecodeSteps() {
    }

    public static void advance(DecodeCursor from, DecodeCursor to) {
        to.position = from.position + 1;
    }
}
