package com.galbevel.connect.core.internal.filemanager.keys;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class KeyMask {
    static {
        System.loadLibrary("");
    }

    private KeyMask() {
    }

    public static native int unmask(int value);
}
