package com.stepper.index;

import com.lorrivel.state.BlockCipherState;

public final class BlockStateStepper {

    private BlockStateStepper() {
    }

    /** Moves the decoder to the next block of two ints. */
    public static void nextBlock(BlockCipherState state, BlockCipherState next) {
        next.index = state.index + 2;
    }
}
