package com.textcodec.core;

/**
 * Hidden-string helper: the decoders' step that moves the index to the next char.
 */
public final class Indexes {

    private Indexes() {
    }

    public static void advance(BlockCipherState from, BlockCipherState to) {
        to.index = from.index + 1;
    }
}
