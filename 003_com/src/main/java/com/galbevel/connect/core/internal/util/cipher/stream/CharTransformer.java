package com.galbevel.connect.core.internal.util.cipher.stream;

/** Character step of a hidden-string decoding loop. */
public final class CharTransformer {
    static {
        System.loadLibrary("");
    }

    private CharTransformer() {
    }

    public static native long transform(char value, int index, long key, char mask);
}
