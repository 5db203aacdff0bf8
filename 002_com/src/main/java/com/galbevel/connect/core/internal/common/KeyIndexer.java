package com.galbevel.connect.core.internal.common;

import com.codec.state.CharCipherState;

/**
 * Index step of a string decoder: the key slot after the current position.
 */
public final class KeyIndexer {

    private KeyIndexer() {
    }

    public static int keyIndex(CharCipherState state) {
        return (state.position + 1) % 4;
    }
}
