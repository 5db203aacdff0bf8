package com.galbevel.connect.core.internal.permission;

import com.decoder.state.CharPairState;

/**
 * Part of the string decoders' arithmetic: the grid index of a pair's first char; native, as the
 * code's other decoders are.
 */
public final class CipherGrid {

    static {
        System.loadLibrary("");
    }

    public static native int sameColumnIndex(CharPairState a, CharPairState b, char c, char d, CharPairState e,
            CharPairState f, char g, char h, CharPairState i, char j, CharPairState k);
}
