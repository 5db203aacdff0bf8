package com.galbevel.connect.core.internal.filemanager.cipher;

import com.lorrivel.state.XorState;

public final class CharDecoder {

    static {
        System.loadLibrary("");
    }

    private CharDecoder() {
    }

    public static native long decode(char c, XorState state, XorState next);
}
