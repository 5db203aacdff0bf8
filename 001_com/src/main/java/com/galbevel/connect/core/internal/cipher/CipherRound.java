package com.galbevel.connect.core.internal.cipher;

/**
 * One round of a string decoder's pair cipher: takes the mixed key out of the value.
 */
public final class CipherRound {

    static {
        System.loadLibrary("");
    }

    private CipherRound() {
    }

    public static native char mix(char value, int mix, int shifted, char key);
}
