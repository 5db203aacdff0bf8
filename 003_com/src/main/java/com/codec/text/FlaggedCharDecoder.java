package com.codec.text;

/**
 * Char step of a string decoder for flagged positions.
 */
public final class FlaggedCharDecoder {

    static {
        System.loadLibrary("");
    }

    private FlaggedCharDecoder() {
    }

    public static native char decode(char value, char previous);
}
