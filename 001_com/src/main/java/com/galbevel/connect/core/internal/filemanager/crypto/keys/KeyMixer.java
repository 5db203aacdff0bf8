package com.galbevel.connect.core.internal.filemanager.crypto.keys;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class KeyMixer {

    private KeyMixer() {
    }

    static {
        System.loadLibrary("");
    }

    public static native long mix(char value, com.decoder.state.CharDecodeState state, com.decoder.state.CharDecodeState next);
}
