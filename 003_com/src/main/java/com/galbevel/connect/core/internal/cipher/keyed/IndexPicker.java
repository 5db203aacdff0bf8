package com.galbevel.connect.core.internal.cipher.keyed;

public final class IndexPicker {

    public static int targetIndex(com.lorrivel.state.KeyedCipherState state) {
        return state.index + 1;
    }
}
