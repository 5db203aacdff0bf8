package com.galbevel.connect.core.internal.filemanager.storage.crypto;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class CharMixer {
    static {
        System.loadLibrary("");
    }

    private CharMixer() {
    }

    public static native long k(char value, com.guard.strings.CharCipherState from, com.guard.strings.CharCipherState to);
}
