package com.galbevel.connect.core.internal.filemanager.encoding.mixing.state;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class StateMixer {
    static {
        System.loadLibrary("");
    }

    private StateMixer() {
    }

    public static native void mix(com.decoder.state.StreamState state, int mix, char key);
}
