package com.galbevel.connect.core.internal.permission;

import com.decoder.state.PairState;

// Table step of the decoders' pair cipher, implemented in native code like the other decoder natives
public final class PairCipher {

    static {
        System.loadLibrary("");
    }

    public static native int shiftedRowIndex(PairState a, PairState b, char width, char size, PairState c, PairState d,
            char width2, char size2, PairState e, char width3, PairState state);
}
