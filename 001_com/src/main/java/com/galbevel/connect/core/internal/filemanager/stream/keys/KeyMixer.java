package com.galbevel.connect.core.internal.filemanager.stream.keys;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class KeyMixer {
    static {
        System.loadLibrary("");
    }

    private KeyMixer() {
    }

    public static native long mix(char value, com.lorrivel.state.KeyState from, com.lorrivel.state.KeyState to);
}
