package com.galbevel.connect.core.internal.filemanager.cipher.rounds.step;

/**
 * Hidden-string helper: the decoders' step that mixes a key char into the state.
 */
public final class StateMixer {
    static {
        System.loadLibrary("");
    }

    private StateMixer() {
    }

    public static native void mix(Object state, int key, char value);
}
