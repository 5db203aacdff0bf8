package com.lorrivel.ops;

public final class KeyIndex {

    public static int sourceIndex(com.lorrivel.state.KeyedCipherState state) {
        return state.index;
    }
}
