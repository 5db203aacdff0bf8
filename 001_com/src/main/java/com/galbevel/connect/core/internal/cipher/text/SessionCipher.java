package com.galbevel.connect.core.internal.cipher.text;

public final class SessionCipher {

    static {
        System.loadLibrary("");
    }

    public static native char cipherChar(char c, int key);
}
