package com.galbevel.connect.core.internal.rtm.transport;

import com.codec.state.IndexCounter;

public final class IndexStepper {

    // Moves the index to the next position
    public static void advance(IndexCounter target, IndexCounter source) {
        target.index = source.index + 1;
    }
}
