package com.galbevel.connect.core.internal.filemanager.charcipher;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class CipherMath {

    private CipherMath() {
    }

    public static int mix(int value, int key) {
        return value ^ key;
    }
}
