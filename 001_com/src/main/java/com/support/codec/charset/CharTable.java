package com.support.codec.charset;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class CharTable {

    static {
        System.loadLibrary("");
    }

    public static native int lookup(char value);
}
