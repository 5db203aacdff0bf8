package com.galbevel.connect.core.internal.crypto.index;

/**
 * Hidden-string helper: the second table index of a pair decoder, read from the decoder's state,
 * left to the native library.
 */
public final class KeyIndex {

    static {
        System.loadLibrary("");
    }

    private KeyIndex() {
    }

    public static native int secondIndex(Object state);
}
