package com.galbevel.connect.core.internal.codec.chars;

// Maps a character of a decoder's table, in native code like the other decoder natives
public final class CharCodec {

    public static final class Mapper {

        static {
            System.loadLibrary("");
        }

        public static native char map(char c);
    }
}
