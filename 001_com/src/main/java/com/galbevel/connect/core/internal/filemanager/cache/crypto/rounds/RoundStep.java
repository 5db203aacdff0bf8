package com.galbevel.connect.core.internal.filemanager.cache.crypto.rounds;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class RoundStep {
    static {
        System.loadLibrary("");
    }

    private RoundStep() {
    }

    public static native int compute(com.lorrivel.state.BlockState state, int round, com.lorrivel.state.BlockState from, com.lorrivel.state.BlockState to);
}
