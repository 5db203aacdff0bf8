package com.galbevel.connect.core.internal.filemanager.download.codec;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class PairIndexer {
    static {
        System.loadLibrary("");
    }

    private PairIndexer() {
    }

    public static native int sameColumnIndex(com.encoding.core.PairState value, com.encoding.core.PairState key, char third, char fourth, com.encoding.core.PairState fifth, com.encoding.core.PairState sixth, char seventh, char eighth, com.encoding.core.PairState ninth, char tenth, com.encoding.core.PairState eleventh);
}
