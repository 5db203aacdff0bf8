package com.textcodec.ops;

/**
 * Hidden-string helper: a step of the text decoders, left to the native library.
 */
public final class IndexCalculator {

    static {
        System.loadLibrary("");
    }

    private IndexCalculator() {
    }

    public static native int first(com.cipherstate.model.CipherState state);
}
