package com.codec.cipher;

/**
 * Hidden-string helper: the decoders' step that picks the first table index.
 */
public final class CipherIndex {

    static {
        System.loadLibrary("");
    }

    private CipherIndex() {
    }

    public static native int firstIndex(Object state);
}
