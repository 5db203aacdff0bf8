package com.galbevel.connect.core.internal.permission;

import com.decoder.state.PairState;

public final class PairIndex {

    static {
        System.loadLibrary("");
    }

    public static native int shiftedIndex(PairState a, PairState b, char c, char d, PairState e, PairState f,
            char g, char h, PairState i, char j, PairState k);
}
