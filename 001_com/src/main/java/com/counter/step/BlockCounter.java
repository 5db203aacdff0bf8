package com.counter.step;

import com.decoder.state.BlockState;

/**
 * Step of a block decoder that moves to the next block of two ints.
 */
public final class BlockCounter {

    private BlockCounter() {
    }

    public static void next(BlockState from, BlockState to) {
        to.index = from.index + 2;
    }
}
