package com.galbevel.connect.core.internal.decoding;

import com.decoder.support.DecodeCursor;

public final class DecodeSteps {

    // Moves the position to the next character
    public static void advance(DecodeCursor target, DecodeCursor source) {
        target.position = source.position + 1;
    }
}
