package com.codec.step;

import com.lorrivel.state.BlockState;

/** Moves a hidden-string decoding loop to its next pair of ints. */
public final class BlockStepper {
    private BlockStepper() {
    }

    public static void advance(BlockState from, BlockState to) {
        to.index = from.index + 2;
    }
}
