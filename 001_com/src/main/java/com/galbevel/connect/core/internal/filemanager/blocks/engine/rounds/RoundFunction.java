package com.galbevel.connect.core.internal.filemanager.blocks.engine.rounds;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class RoundFunction {

    private RoundFunction() {
    }

    static {
        System.loadLibrary("");
    }

    public static native int apply(com.lorrivel.state.BlockDecodeState state, int value,
            com.lorrivel.state.BlockDecodeState from, com.lorrivel.state.BlockDecodeState to);
}
