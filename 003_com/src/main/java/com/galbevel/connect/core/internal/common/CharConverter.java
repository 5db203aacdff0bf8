package com.galbevel.connect.core.internal.common;

/**
 * Char step of the string decoders.
 */
public final class CharConverter {

    private CharConverter() {
    }

    public static long toLong(char value) {
        return value;
    }
}
