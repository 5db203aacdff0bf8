package com.decode.support;

/**
 * Char step of the string decoders.
 */
public final class CharMapper {

    private CharMapper() {
    }

    public static char map(char value) {
        return value;
    }
}
