package com.galbevel.connect.core.internal.indexing;

import com.decoder.state.IndexHolder;

/**
 * Hidden-string helper: the decoders' step that moves the index to the next char.
 */
public final class IndexSteps {

    private IndexSteps() {
    }

    public static void advance(IndexHolder from, IndexHolder to) {
        to.index = from.index + 1;
    }
}
