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

    public static native int locate(com.text.cipher.CipherState a, com.text.cipher.CipherState b, char width,
            com.text.cipher.CipherState c, com.text.cipher.CipherState d, char width2, com.text.cipher.CipherState e,
            com.text.cipher.CipherState f, char width3, com.text.cipher.CipherState g, com.text.cipher.CipherState h,
            char width4, com.text.cipher.CipherState state);
}
