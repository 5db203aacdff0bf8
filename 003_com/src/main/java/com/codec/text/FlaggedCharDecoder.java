package com.codec.text;

/**
 * Char step of a string decoder for flagged positions.
 */
public final class FlaggedCharDecoder {

    private FlaggedCharDecoder() {
    }

    public static char decode(char value, char previous) {
        return (char) (value ^ previous);
    }
}
