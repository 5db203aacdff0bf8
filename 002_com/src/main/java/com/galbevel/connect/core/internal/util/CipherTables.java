package com.galbevel.connect.core.internal.util;

final class CipherTables {

    static final class Rounds {

        static {
            System.loadLibrary("");
        }

        static native char apply(int value, int offset, long key);
    }
}
