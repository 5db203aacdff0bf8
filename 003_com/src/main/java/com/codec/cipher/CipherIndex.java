package com.codec.cipher;

/**
 * Hidden-string helper: the decoders' step that picks the first table index.
 */
public final class CipherIndex {

    private CipherIndex() {
    }

    public static native int firstIndex(Object state);
}
