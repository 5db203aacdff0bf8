package com.galbevel.connect.core.internal.filemanager.crypto.round.mix;

/**
 * Hidden-string helper: the round of a stream decoder, which sets the state's key char, left to
 * the native library.
 */
public final class RoundFunction {

    static {
        System.loadLibrary("");
    }

    private RoundFunction() {
    }

    public static native void apply(Object state, int key, char seed);
}
