package com.galbevel.connect.core.internal.util;

import com.decoder.state.IndexHolder;

/**
 * Hidden-string helper: the pair decoder's step that moves to the next pair of chars.
 */
public final class BlockStep {

    private BlockStep() {
    }

    public static void advance(IndexHolder from, IndexHolder to) {
        to.index = from.index + 2;
    }
}
