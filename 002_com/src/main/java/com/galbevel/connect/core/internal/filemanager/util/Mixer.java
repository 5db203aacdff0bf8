package com.galbevel.connect.core.internal.filemanager.util;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class Mixer {

    static {
        System.loadLibrary("");
    }

    private Mixer() {
    }

    public static native int combine(int value, int key);
}
