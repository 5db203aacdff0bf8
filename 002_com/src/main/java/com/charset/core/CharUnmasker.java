package com.charset.core;

// Maps a character of a decoder's table.
public final class CharUnmasker {

    static {
        System.loadLibrary("");
    }

    public static native char unmask(char c);
}
