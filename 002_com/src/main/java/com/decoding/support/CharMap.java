package com.decoding.support;

/**
 * Char step of the string decoders.
 */
public final class CharMap {

    private CharMap() {
    }

    public static char transform(char value) {
        return value;
    }
}
