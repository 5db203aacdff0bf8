package com.galbevel.connect.core.internal.permission;

import com.lorrivel.table.CipherState;

// Table step of the decoders' pair cipher, implemented in native code like the other decoder natives
public final class CipherMath {

    static {
        System.loadLibrary("");
    }

    public static native int locatePair(CipherState a, CipherState b, char width, CipherState c, CipherState d,
            char width2, CipherState e, CipherState f, char width3, CipherState g, CipherState h, char width4,
            CipherState state);
}
