package com.galbevel.connect.core.internal.codec;

import com.alvilin.decoder.DecodeIndex;

/**
 * Step of a string decoder that moves to the next index.
 */
public final class IndexStepper {

    private IndexStepper() {
    }

    public static void advance(DecodeIndex from, DecodeIndex to) {
        to.index = from.index + 1;
    }
}
