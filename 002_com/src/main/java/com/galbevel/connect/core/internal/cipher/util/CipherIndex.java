package com.galbevel.connect.core.internal.cipher.util;

import com.lorrivel.state.KeyedCipherState;

public final class CipherIndex {

    // Index of the key slot written after the state's position
    public static int writeIndex(KeyedCipherState state) {
        return (state.index + 1) % 4;
    }
}
