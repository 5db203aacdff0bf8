package com.galbevel.connect.core.internal.util.cipher.stream;

/** Character step of a hidden-string decoding loop. */
public final class CharTransformer {
    private CharTransformer() {
    }

    public static long transform(char value, int index, long key, char mask) {
        return value;
    }
}
