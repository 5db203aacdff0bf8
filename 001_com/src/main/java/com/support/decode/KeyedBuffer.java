package com.support.decode;

/**
 * Holder of a keyed string decoder's index and offset; its key expansion is native, as the code's
 * other decoders are.
 */
public final class KeyedBuffer {

    public int index;
    public int offset;

    static {
        System.loadLibrary("");
    }

    public static native char[] expand(long key, char[] chars, int seed);
}
