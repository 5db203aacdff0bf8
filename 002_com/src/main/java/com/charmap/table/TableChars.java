package com.charmap.table;

/**
 * Part of the string decoders' arithmetic: restores a char of a decoder's table; native, as the
 * code's other decoders are.
 */
public final class TableChars {

    static {
        System.loadLibrary("");
    }

    public static native char restore(char value);
}
