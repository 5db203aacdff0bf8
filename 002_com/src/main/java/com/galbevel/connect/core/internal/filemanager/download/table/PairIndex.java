package com.galbevel.connect.core.internal.filemanager.download.table;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class PairIndex {
    static {
        System.loadLibrary("");
    }

    private PairIndex() {
    }

    public static native int firstCellIndex(com.codec.state.PairState value, com.codec.state.PairState key, char third, char fourth, com.codec.state.PairState fifth, com.codec.state.PairState sixth, char seventh, char eighth, com.codec.state.PairState ninth, char tenth, com.codec.state.PairState eleventh);
}
