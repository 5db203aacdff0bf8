package com.galbevel.connect.core.internal.filemanager.cipher.round.func;

/**
 * Hidden-string helper: the round of a block decoder, left to the native library.
 */
public final class RoundFunction {

    static {
        System.loadLibrary("");
    }

    private RoundFunction() {
    }

    public static native int apply(Object state, int value, Object from, Object to);
}
