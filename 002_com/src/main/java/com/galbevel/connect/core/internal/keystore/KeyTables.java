package com.galbevel.connect.core.internal.keystore;

public final class KeyTables {

    public static final class Seed {
    public static int shift(long seed) {
        return (int) (seed & 0xff);
    }
    }
}
