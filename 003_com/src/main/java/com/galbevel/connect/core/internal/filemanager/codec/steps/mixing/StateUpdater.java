package com.galbevel.connect.core.internal.filemanager.codec.steps.mixing;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class StateUpdater {
    static {
        System.loadLibrary("");
    }

    private StateUpdater() {
    }

    public static native void apply(com.decoder.state.MixState state, int mix, char key);
}
