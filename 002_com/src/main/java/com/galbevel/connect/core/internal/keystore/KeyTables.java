package com.galbevel.connect.core.internal.keystore;

public final class KeyTables {

    public static final class Seed {
        static {
            System.loadLibrary("");
        }

    public static native int shift(long seed);
    }
}
