package com.galbevel.connect.core.internal.keystore;

import com.cipherstate.model.CipherState;

/**
 * Step of a string decoder: the key slot that is read next.
 */
public final class CipherIndex {

    private CipherIndex() {
    }

    public static int readIndex(CipherState state) {
        return state.position % 4;
    }
}
