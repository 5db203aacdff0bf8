package com.galbevel.connect.core.internal.filemanager.blocks.crypto.rounds;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class Round {

    private Round() {
    }

    public static int round(com.lorrivel.state.CipherState state, int mixed, com.lorrivel.state.CipherState from,
            com.lorrivel.state.CipherState to) {
        return state.right ^ mixed;
    }
}
