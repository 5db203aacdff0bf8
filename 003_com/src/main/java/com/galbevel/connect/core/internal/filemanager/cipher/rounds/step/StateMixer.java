package com.galbevel.connect.core.internal.filemanager.cipher.rounds.step;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class StateMixer {

    private StateMixer() {
    }

    public static native void mix(com.lorrivel.state.CipherState state, int mix, char key);
}
