package com.lorrivel.index;

public final class SourceIndex {

    public static int compute(com.decoder.state.StreamState state) {
        return state.index;
    }

    public static int compute(com.lorrivel.state.KeyedCipherState state) {
        return state.index;
    }
}
