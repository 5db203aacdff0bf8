package com.galbevel.connect.core.internal.store;

import com.lorrivel.state.KeyedCipherState;

public final class keystore {

    // Index of the key slot read at the state's position
    public static int readIndex(KeyedCipherState state) {
        return state.index % 4;
    }
}
