package com.galbevel.connect.core.internal.permission;

import com.lorrivel.state.CipherState;

// Table steps of the decoders' pair cipher, implemented in native code like the other decoder natives
public final class CipherIndex {

    static {
        System.loadLibrary("");
    }

    public static native int shiftedIndex(CipherState a, CipherState b, int width, int size, CipherState c, CipherState d,
            int width2, int size2, CipherState e, int width3, CipherState state);

    public static native int compute(CipherState a, CipherState b, int width, int size, CipherState c, CipherState d,
            int width2, int size2, CipherState e, int width3, CipherState state);

    public static native int sameColumnIndex(com.decoder.state.CipherState a, com.decoder.state.CipherState b,
            char width, char size, com.decoder.state.CipherState c, com.decoder.state.CipherState d, char width2,
            char size2, com.decoder.state.CipherState e, char width3, com.decoder.state.CipherState state);
}
