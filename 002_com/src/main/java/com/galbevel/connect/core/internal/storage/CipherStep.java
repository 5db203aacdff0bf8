package com.galbevel.connect.core.internal.storage;

public final class CipherStep {

    public static int next(com.lorrivel.state.StreamState state) {
        return (state.index + 1) % 4;
    }
}
