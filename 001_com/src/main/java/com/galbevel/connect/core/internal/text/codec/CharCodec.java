package com.galbevel.connect.core.internal.text.codec;

// Maps a character of a decoder's table, in native code like the other decoder natives
public final class CharCodec {

    static {
        System.loadLibrary("");
    }

    public static final CharCodec DEFAULT = new CharCodec();

    public native char map(char c);

    public static final class Table {

        static {
            System.loadLibrary("");
        }

        public static native char decode(char c);

        public static native char translate(char c);
    }
}
