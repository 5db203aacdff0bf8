package com.galbevel.connect.core.internal.text.mapping;

// Maps a character of a decoder's table, in native code like the other decoder natives
public final class CharMapper {

    public static final CharMapper DEFAULT = new CharMapper();

    static {
        System.loadLibrary("");
    }

    public native char map(char c);
}
