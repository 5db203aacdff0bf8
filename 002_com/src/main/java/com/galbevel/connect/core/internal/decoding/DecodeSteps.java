package com.galbevel.connect.core.internal.decoding;

import com.codec.core.DecodeState;

public final class DecodeSteps {

    // Moves the position to the next character
    public static void advance(DecodeState target, DecodeState source) {
        target.position = source.position + 1;
    }
}
