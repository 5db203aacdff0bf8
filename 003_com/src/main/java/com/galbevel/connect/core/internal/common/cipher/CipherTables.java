package com.galbevel.connect.core.internal.common.cipher;

public final class CipherTables {

    public static final class Decoder {

        // Combines a table value with its position and keys
        public static long decode(long value, int position, long key, char seed) {
            return value ^ (position * key) ^ seed;
        }
    }
}
