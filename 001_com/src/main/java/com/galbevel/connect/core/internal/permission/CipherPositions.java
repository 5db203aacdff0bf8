package com.galbevel.connect.core.internal.permission;

import com.codec.state.PairCursor;

/**
 * Step of a pair decoder that finds the pair's places in the table, native as the decoders' other
 * steps are.
 */
public final class CipherPositions {

    static {
        System.loadLibrary("");
    }

    private CipherPositions() {
    }

    public static native int locate(PairCursor a, PairCursor b, int width, PairCursor c, PairCursor d, int width2,
            PairCursor e, PairCursor f, int width3, PairCursor g, PairCursor h, int width4, PairCursor i);
}
