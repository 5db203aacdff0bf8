package com.galbevel.connect.core.internal.cipher;

public final class CharCipher {

    static {
        System.loadLibrary("");
    }

    public static native char mix(char value, int left, int right, char key);

    public static native char decryptStep(char value, int left, int right, char key);
}
