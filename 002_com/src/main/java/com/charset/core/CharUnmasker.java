package com.charset.core;

// Maps a character of a decoder's table; the tables are empty here.
public final class CharUnmasker {

    public static char unmask(char c) {
        return c;
    }
}
