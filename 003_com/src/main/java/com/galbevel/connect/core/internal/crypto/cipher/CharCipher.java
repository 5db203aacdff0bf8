package com.galbevel.connect.core.internal.crypto.cipher;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class CharCipher {

    static {
        System.loadLibrary("");
    }

    public static native char round(char value, int mixed, int shifted, char key);
}
