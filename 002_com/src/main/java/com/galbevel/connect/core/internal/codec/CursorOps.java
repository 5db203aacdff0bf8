package com.galbevel.connect.core.internal.codec;

import com.decoder.state.IndexHolder;

/**
 * Hidden-string helper: the decoders' step that moves the index to the next char.
 */
public final class CursorOps {

    private CursorOps() {
    }

    public static void advance(IndexHolder from, IndexHolder to) {
        to.index = from.index + 1;
    }
}
