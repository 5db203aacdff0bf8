package com.galbevel.connect.core.internal.filemanager.charcipher;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class Mixer {

    static {
        System.loadLibrary("");
    }

    private Mixer() {
    }

    public static native int mix(int value, int key);
}
