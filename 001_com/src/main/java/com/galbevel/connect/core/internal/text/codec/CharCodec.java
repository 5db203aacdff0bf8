package com.galbevel.connect.core.internal.text.codec;

// Maps a character of a decoder's table; the tables are empty here.
public final class CharCodec {

    public static final CharCodec DEFAULT = new CharCodec();

    public char map(char c) {
        return c;
    }

    public static final class Table {

        public static char decode(char c) {
            return c;
        }

        public static char translate(char c) {
            return c;
        }
    }
}
