package com.galbevel.connect.core.internal.cipher.index;

import com.decoder.state.DecodeState;

/**
 * Index step of a string decoder: the key slot of the current position.
 */
public final class KeySlot {

    private KeySlot() {
    }

    public static int targetIndex(DecodeState state) {
        return state.position % 4;
    }
}
