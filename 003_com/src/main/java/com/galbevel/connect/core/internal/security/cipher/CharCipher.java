package com.galbevel.connect.core.internal.security.cipher;

/**
 * One round of a string decoder's pair cipher: takes the mixed key out of the value.
 */
public final class CharCipher {

    static {
        System.loadLibrary("");
    }

    private CharCipher() {
    }

    public static native char decryptRound(char value, int mix, int shifted, char key);
}
