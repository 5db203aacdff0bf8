package com.cipherstep.cursor;

import com.stringcipher.state.CipherState;

/**
 * Hidden-string helper: the decoders' step that moves the index to the next char.
 */
public final class CipherCursor {

    private CipherCursor() {
    }

    public static void advance(CipherState from, CipherState to) {
        to.index = from.index + 1;
    }
}
