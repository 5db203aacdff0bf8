package com.galbevel.connect.core.internal.text.cipher;

public final class CharCipher {

    static {
        System.loadLibrary("");
    }

    public static native char apply(char c, int key);
}
