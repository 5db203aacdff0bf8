package com.stepper.ops;

import com.lorrivel.state.BlockDecodeState;

/**
 * Hidden-string helper: the block decoders' step to the next block, two ints on.
 */
public final class BlockStepper {

    private BlockStepper() {
    }

    public static void advance(BlockDecodeState from, BlockDecodeState to) {
        to.index = from.index + 2;
    }

    public static void advance(com.decoder.state.BlockState from, com.decoder.state.BlockState to) {
        to.index = from.index + 2;
    }
}
