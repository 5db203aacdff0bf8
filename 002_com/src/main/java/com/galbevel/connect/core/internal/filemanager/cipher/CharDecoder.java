package com.galbevel.connect.core.internal.filemanager.cipher;

import com.guard.strings.CharCipherState;

public final class CharDecoder {

    static {
        System.loadLibrary("");
    }

    private CharDecoder() {
    }

    public static native long decode(char c, CharCipherState state, CharCipherState next);
}
