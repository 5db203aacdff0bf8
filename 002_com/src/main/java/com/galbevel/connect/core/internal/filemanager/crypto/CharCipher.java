package com.galbevel.connect.core.internal.filemanager.crypto;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class CharCipher {

    private CharCipher() {
    }

    static {
        System.loadLibrary("");
    }

    public static native long transform(char value, com.alvilin.codec.LongDecodeState from,
            com.alvilin.codec.LongDecodeState to);
}
