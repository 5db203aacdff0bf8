package com.galbevel.connect.core.internal.rtm.transport;

import com.decoder.state.IndexHolder;

public final class IndexStepper {

    // Moves the index to the next position
    public static void advance(IndexHolder target, IndexHolder source) {
        target.index = source.index + 1;
    }
}
