package com.galbevel.connect.core.internal.cipher.index;

import com.lorrivel.state.KeyedCipherState;

/**
 * Hidden-string helper: the key slot that a rolling decoder writes after the state's position.
 */
public final class TargetIndex {

    private TargetIndex() {
    }

    public static int compute(KeyedCipherState state) {
        return (state.index + 1) % 4;
    }

    /** The key slot of the state's position, that the geofence entry's decoder writes. */
    public static int targetIndex(com.lorrivel.state.MixState state) {
        return state.index % 4;
    }
}
