package com.galbevel.connect.core.internal.payload;

import com.lorrivel.state.CharKey;

/** Hidden-string helper: moves a pair decoder on to its next pair. */
public final class KeyCursor {
    private KeyCursor() {
    }

    public static void advance(CharKey from, CharKey to) {
        to.position = from.position + 2;
    }
}
