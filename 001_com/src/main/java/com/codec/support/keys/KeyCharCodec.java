package com.codec.support.keys;

// Maps a character of a decoder's key table; the tables are empty here.
public final class KeyCharCodec {

    public static char decode(char c) {
        return c;
    }
}
