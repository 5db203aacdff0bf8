package com.galbevel.connect.core.internal.keystore;

import com.lorrivel.state.KeyedCipherState;

/**
 * Index step of a string decoder: the key slot after the current one.
 */
public final class KeyOffset {

    private KeyOffset() {
    }

    public static int offset(KeyedCipherState state) {
        return (state.index + 1) % 4;
    }
}
