package com.galbevel.connect.core.internal.filemanager.cipher.keyed.ops;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class StateUpdater {
    static {
        System.loadLibrary("");
    }

    private StateUpdater() {
    }

    public static native void update(com.lorrivel.state.KeyedCipherState state, int mix, char key);
}
