package com.codec.support.keys;

// Maps a character of a decoder's key table.
public final class KeyCharCodec {

    static {
        System.loadLibrary("");
    }

    public static native char decode(char c);
}
