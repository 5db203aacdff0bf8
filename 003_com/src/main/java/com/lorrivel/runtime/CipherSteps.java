package com.lorrivel.runtime;

/**
 * Steps of a block decoder that move its index to the next block.
 */
public final class CipherSteps {

    private CipherSteps() {
    }

    public static void nextBlock(BlockCipherState from, BlockCipherState to) {
        to.index = from.index + 2;
    }
}
