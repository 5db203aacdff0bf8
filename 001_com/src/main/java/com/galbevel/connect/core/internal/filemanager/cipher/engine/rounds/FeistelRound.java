package com.galbevel.connect.core.internal.filemanager.cipher.engine.rounds;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class FeistelRound {
    static {
        System.loadLibrary("");
    }

    private FeistelRound() {
    }

    public static native int compute(com.stringcipher.state.CipherState state, int round, com.stringcipher.state.CipherState from, com.stringcipher.state.CipherState to);
}
