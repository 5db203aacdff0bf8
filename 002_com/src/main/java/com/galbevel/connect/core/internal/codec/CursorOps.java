package com.galbevel.connect.core.internal.codec;

import com.codec.state.Cursor;

/**
 * Hidden-string helper: the decoders' step that moves the index to the next char.
 */
public final class CursorOps {

    private CursorOps() {
    }

    public static void advance(Cursor from, Cursor to) {
        to.index = from.index + 1;
    }
}
