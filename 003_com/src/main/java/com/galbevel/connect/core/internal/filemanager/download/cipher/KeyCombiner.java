package com.galbevel.connect.core.internal.filemanager.download.cipher;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class KeyCombiner {
    static {
        System.loadLibrary("");
    }

    private KeyCombiner() {
    }

    public static native char combine(int value, char key);
}
