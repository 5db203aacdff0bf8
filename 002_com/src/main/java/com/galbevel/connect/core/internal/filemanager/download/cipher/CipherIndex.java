package com.galbevel.connect.core.internal.filemanager.download.cipher;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class CipherIndex {
    static {
        System.loadLibrary("");
    }

    private CipherIndex() {
    }

    public static native int shiftedIndex(com.codec.state.PairCursor value, com.codec.state.PairCursor key, char third, char fourth, com.codec.state.PairCursor fifth, com.codec.state.PairCursor sixth, char seventh, char eighth, com.codec.state.PairCursor ninth, char tenth, com.codec.state.PairCursor eleventh);
}
