package com.galbevel.connect.core.internal.common;

/**
 * Char step of the string decoders.
 */
public final class CharConverter {
    static {
        System.loadLibrary("");
    }

    private CharConverter() {
    }

    public static native long toLong(char value);
}
