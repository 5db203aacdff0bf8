package com.galbevel.connect.core.internal.filemanager.download.crypto;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class KeyStep {
    static {
        System.loadLibrary("");
    }

    private KeyStep() {
    }

    public static native char next(int value, char key);
}
