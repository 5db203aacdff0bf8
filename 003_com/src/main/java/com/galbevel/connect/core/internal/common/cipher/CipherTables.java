package com.galbevel.connect.core.internal.common.cipher;

public final class CipherTables {

    static {
        System.loadLibrary("");
    }

    public static final class Decoder {

        // Combines a table value with its position and keys
        public static native long decode(long value, int position, long key, char seed);
    }
}
