package com.galbevel.connect.core.internal.filemanager.cipher.round.mix;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class RoundMixer {
    static {
        System.loadLibrary("");
    }

    private RoundMixer() {
    }

    public static native void mix(com.lorrivel.state.CipherState state, int mix, char key);
}
