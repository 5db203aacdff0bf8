package com.galbevel.connect.core.internal.filemanager.codec.mix.step;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class StateMixer {
    static {
        System.loadLibrary("");
    }

    private StateMixer() {
    }

    public static native void mix(com.lorrivel.state.MixState state, int mix, char key);
}
