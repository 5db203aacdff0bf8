package com.galbevel.connect.core.internal.filemanager.keys;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class KeyMixer {
    static {
        System.loadLibrary("");
    }

    private KeyMixer() {
    }

    public static native int q(int value);
}
