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

    public static native int shiftedIndex(com.codec.pair.CipherState value, com.codec.pair.CipherState key, char third, char fourth, com.codec.pair.CipherState fifth, com.codec.pair.CipherState sixth, char seventh, char eighth, com.codec.pair.CipherState ninth, char tenth, com.codec.pair.CipherState eleventh);
}
