package com.galbevel.connect.core.internal.permission;

import com.codec.state.PairCursor;

// Table step of the decoders' pair cipher, implemented in native code like the other decoder natives
public final class SubstitutionIndex {

    static {
        System.loadLibrary("");
    }

    public static native int sameColumnIndex(PairCursor a, PairCursor b, char width, char size,
            PairCursor c, PairCursor d, char width2, char size2, PairCursor e, char width3,
            PairCursor state);
}
