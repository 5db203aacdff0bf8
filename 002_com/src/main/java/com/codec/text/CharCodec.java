package com.codec.text;

// Maps a character of a decoder's table; the tables are empty here.
public final class CharCodec {

    public static char decode(char c) {
        return c;
    }
}
