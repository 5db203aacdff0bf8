package com.galbevel.connect.core.internal.codec.index;

public final class CipherIndex {

    public static int current(com.lorrivel.state.StreamState state) {
        return state.index % 4;
    }
}
