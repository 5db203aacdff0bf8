package com.galbevel.connect.core.internal.permission;

import com.decoder.runtime.CipherState;

// Table step of the decoders' pair cipher, implemented in native code like the other decoder natives
public final class IndexHelper {

    static {
        System.loadLibrary("");
    }

    public static native int sameColumnIndex(CipherState a, CipherState b, char width, char size, CipherState c,
            CipherState d, char width2, char size2, CipherState e, char width3, CipherState state);
}
