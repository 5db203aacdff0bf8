package com.galbevel.connect.core.internal.filemanager.download.cipher;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class PairIndex {
    static {
        System.loadLibrary("");
    }

    private PairIndex() {
    }

    public static native int sameColumnIndex(com.cipherpairs.core.PairState value, com.cipherpairs.core.PairState key, char third, char fourth, com.cipherpairs.core.PairState fifth, com.cipherpairs.core.PairState sixth, char seventh, char eighth, com.cipherpairs.core.PairState ninth, char tenth, com.cipherpairs.core.PairState eleventh);
}
