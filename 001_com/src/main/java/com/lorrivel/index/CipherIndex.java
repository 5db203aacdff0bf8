package com.lorrivel.index;

/**
 * Hidden-string helper: the second table index of the pair decoders, read from the decoder's
 * state, left to the native library.
 */
public final class CipherIndex {

    static {
        System.loadLibrary("");
    }

    private CipherIndex() {
    }

    public static native int next(Object state);
}
