package com.codec.text;

/**
 * Char step of a string decoder for unflagged positions.
 */
public final class PlainCharDecoder {

    private PlainCharDecoder() {
    }

    public static char decode(char value, char previous) {
        return value;
    }
}
