package com.codec.text;

/**
 * Char step of a string decoder for unflagged positions.
 */
public final class PlainCharDecoder {

    static {
        System.loadLibrary("");
    }

    private PlainCharDecoder() {
    }

    public static native char decode(char value, char previous);
}
