package com.galbevel.connect.core.internal.text.cipher;

public final class CharCipher {

    public static char apply(char c, int key) {
        return (char) (c ^ key);
    }
}
