package com.galbevel.connect.core.internal.cipher.index;

import com.cipherstate.model.CipherState;

/**
 * Step of a string decoder: the key slot that is written next.
 */
public final class IndexCalculator {

    private IndexCalculator() {
    }

    public static int writeIndex(CipherState state) {
        return (state.position + 1) % 4;
    }
}
