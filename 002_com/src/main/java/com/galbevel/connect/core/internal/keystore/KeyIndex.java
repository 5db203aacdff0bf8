package com.galbevel.connect.core.internal.keystore;

import com.decoder.state.DecodeState;

/**
 * Index step of a string decoder: the key slot after the current position.
 */
public final class KeyIndex {

    private KeyIndex() {
    }

    public static int sourceIndex(DecodeState state) {
        return (state.position + 1) % 4;
    }
}
