package com.galbevel.connect.core.internal.keystore;

public final class KeyCipher {

    public static final class Rounds {
    public static char apply(int c, int round, long key) {
        return (char) (c ^ round ^ key);
    }
    }
}
