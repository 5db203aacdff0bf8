package com.decoder.ops;

import com.decoder.state.IndexHolder;

/**
 * Step of a string decoder that moves to the next position.
 */
public final class ICCipher {

    private ICCipher() {
    }

    public static void advance(IndexHolder from, IndexHolder to) {
        to.index = from.index + 1;
    }
}
