package com.mixing.steps;

import com.lorrivel.state.BlockState;

public final class BlockSteps {

    /** Moves the state to the next block of two words. */
    public static void advance(BlockState a, BlockState b) {
        a.index += 2;
    }
}
