package com.galbevel.connect.core.internal.filemanager.codec.cipher.rounds;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class RoundMixer {
    static {
        System.loadLibrary("");
    }

    private RoundMixer() {
    }

    public static native void mix(com.decoder.runtime.CipherState state, int mix, char key);
}
