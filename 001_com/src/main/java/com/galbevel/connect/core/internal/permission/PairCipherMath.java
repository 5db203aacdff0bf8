package com.galbevel.connect.core.internal.permission;

import com.alvilin.cipher.PairCipherState;

// Table step of the pair decoders, implemented in native code like the other decoder natives
public final class PairCipherMath {

    static {
        System.loadLibrary("");
    }

    public static native int locate(PairCipherState a, PairCipherState b, char width, PairCipherState c,
            PairCipherState d, char width2, PairCipherState e, PairCipherState f, char width3, PairCipherState g,
            PairCipherState h, char width4, PairCipherState state);
}
