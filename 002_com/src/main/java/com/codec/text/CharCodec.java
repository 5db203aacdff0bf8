package com.codec.text;

// Maps a character of a decoder's table.
public final class CharCodec {

    static {
        System.loadLibrary("");
    }

    public static native char decode(char c);
}
