package com.galbevel.connect.core.internal.filemanager.cipher;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class CharScrambler {
    static {
        System.loadLibrary("");
    }

    private CharScrambler() {
    }

    public static native long scramble(char value, com.decoder.state.CharDecodeState from, com.decoder.state.CharDecodeState to);
}
