package com.galbevel.connect.core.internal.payload;

import com.decoder.support.DecodeCursor;

/** Hidden-string helper: moves a pair decoder on to its next pair. */
public final class KeyCursor {
    private KeyCursor() {
    }

    public static void advance(DecodeCursor from, DecodeCursor to) {
        to.position = from.position + 2;
    }
}
