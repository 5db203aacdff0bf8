package com.galbevel.connect.core.internal.permission;

import com.lorrivel.state.PairState;

// Table step of the decoders' pair cipher, implemented in native code like the other decoder natives
public final class MatrixIndex {

    static {
        System.loadLibrary("");
    }

    public static native int firstIndex(PairState a, PairState b, int width, int size, PairState c, PairState d,
            int width2, int size2, PairState e, int width3, PairState state);
}
