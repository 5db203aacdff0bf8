package com.galbevel.connect.core.internal.filemanager.keys;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class KeyDecoder {
    static {
        System.loadLibrary("");
    }

    private KeyDecoder() {
    }

    public static native int decode(int value);
}
