package com.galbevel.connect.core.internal.cipher;

/** Round step of a hidden-string decoding loop. */
public final class Scrambler {

    static {
        System.loadLibrary("");
    }
    private Scrambler() {
    }

    public static native char mixRound(char value, int mixed, int shifted, char key);
}
