package com.stream.key.impl;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class KeyStream {

    static {
        System.loadLibrary("");
    }

    public static native long decodeAt(int code, int position, long key, char seed);
}
