package com.galbevel.connect.core.internal.codec;

import com.alvilin.state.DecodeState;

public final class DecodeStepper {

    // Moves the index to the next position
    public static void step(DecodeState target, DecodeState source) {
        target.index = source.index + 1;
    }
}
