package com.galbevel.connect.core.internal.permission;

import com.alvilin.cipher.CipherState;

// Table step of the decoders' pair cipher, implemented in native code like the other decoder natives
public final class CipherLocator {

    static {
        System.loadLibrary("");
    }

    private CipherLocator() {
    }

    public static native int locate(CipherState a, CipherState b, char k1, CipherState c, CipherState d, char k2,
            CipherState e, CipherState f, char k3, CipherState g, CipherState h, char k4, CipherState i);
}
