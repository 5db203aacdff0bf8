package com.galbevel.connect.core.internal.filemanager.download.support;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class CharMixer {
    static {
        System.loadLibrary("");
    }

    private CharMixer() {
    }

    public static native char mix(int value, char key);
}
