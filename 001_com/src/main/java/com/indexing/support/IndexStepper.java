package com.indexing.support;

import com.decoder.state.BlockDecodeState;

public final class IndexStepper {

    /** Moves the state to the next position. */
    public static void step(BlockDecodeState a, BlockDecodeState b) {
        a.index++;
    }
}
