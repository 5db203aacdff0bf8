package com.galbevel.connect.core.internal.codec.chars;

// Maps a character of a decoder's table; the tables are empty here.
public final class CharCodec {

    public static final class Mapper {

        public static char map(char c) {
            return c;
        }
    }
}
