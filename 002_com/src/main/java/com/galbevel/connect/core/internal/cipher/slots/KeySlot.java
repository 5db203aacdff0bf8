package com.galbevel.connect.core.internal.cipher.slots;

import com.lorrivel.state.KeyedCipherState;

/**
 * Index step of a string decoder: the key slot of the current position.
 */
public final class KeySlot {

    private KeySlot() {
    }

    public static int slot(KeyedCipherState state) {
        return state.index % 4;
    }
}
