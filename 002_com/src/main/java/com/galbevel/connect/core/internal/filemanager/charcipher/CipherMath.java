package com.galbevel.connect.core.internal.filemanager.charcipher;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class CipherMath {

    static {
        System.loadLibrary("");
    }

    private CipherMath() {
    }

    public static native int mix(int value, int key);
}
