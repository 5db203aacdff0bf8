package com.galbevel.connect.core.internal.filemanager.download.cipher;

import com.alvilin.state.PairState;

public final class PairShift {

    static {
        System.loadLibrary("");
    }

    public static native int verticalIndex(PairState a, PairState b, char c, char d, PairState e, PairState f,
            char g, char h, PairState i, char j, PairState k);
}
