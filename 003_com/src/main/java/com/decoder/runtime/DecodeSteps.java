package com.decoder.runtime;

import com.decoder.support.DecodeCursor;

/**
 * Step of a string decoder that reads two chars at a time: moves to the next pair.
 */
public final class DecodeSteps {

    private DecodeSteps() {
    }

    public static void advance(DecodeCursor from, DecodeCursor to) {
        to.position = from.position + 2;
    }
}
