package com.galbevel.connect.core.internal.codec;

import com.decoder.state.IndexHolder;

public final class DecodeStepper {

    // Moves the index to the next position
    public static void step(IndexHolder target, IndexHolder source) {
        target.index = source.index + 1;
    }
}
