package com.galbevel.connect.core.internal.filemanager.cipher;

import com.lorrivel.state.XorState;

public final class CharDecoder {

    private CharDecoder() {
    }

    public static long decode(char c, XorState state, XorState next) {
        return c ^ state.key;
    }
}
