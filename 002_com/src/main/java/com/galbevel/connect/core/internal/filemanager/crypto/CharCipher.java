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

    public static native long transform(char value, com.decoder.state.CharDecodeState from,
            com.decoder.state.CharDecodeState to);
}
