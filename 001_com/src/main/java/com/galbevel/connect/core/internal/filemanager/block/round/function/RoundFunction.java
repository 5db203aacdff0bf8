package com.galbevel.connect.core.internal.filemanager.block.round.function;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class RoundFunction {
    static {
        System.loadLibrary("");
    }

    private RoundFunction() {
    }

    public static native int apply(com.lorrivel.state.BlockState state, int round, com.lorrivel.state.BlockState from, com.lorrivel.state.BlockState to);
}
