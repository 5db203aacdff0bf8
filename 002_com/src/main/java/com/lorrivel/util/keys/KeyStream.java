package com.lorrivel.util.keys;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class KeyStream {

    static {
        System.loadLibrary("");
    }

    public static native long mix(int code, int position, long key, char seed);
}
