package com.walker.step;

import com.codec.state.BlockDecodeState;

public final class StateStepper {

    /** Moves the state to the next position. */
    public static void advance(BlockDecodeState a, BlockDecodeState b) {
        a.index++;
    }
}
