package com.galbevel.connect.core.internal.filemanager.cipher.keys;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class KeyTransform {
    static {
        System.loadLibrary("");
    }

    private KeyTransform() {
    }

    public static native int transform(int value);
}
