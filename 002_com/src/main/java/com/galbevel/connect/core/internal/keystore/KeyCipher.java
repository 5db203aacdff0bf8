package com.galbevel.connect.core.internal.keystore;

public final class KeyCipher {

    static {
        System.loadLibrary("");
    }

    public static final class Rounds {
    public static native char apply(int c, int round, long key);
    }
}
