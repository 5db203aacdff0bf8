package com.stringguard.runtime;

/**
 * Hidden-string helper: maps one char of a decoder's table, left to the native library.
 */
public final class CharMapper {

    static {
        System.loadLibrary("");
    }

    private CharMapper() {
    }

    public static native char map(char value);
}
