package com.charmap.table;

public final class CharMap {

    static {
        System.loadLibrary("");
    }

    public static final CharMap INSTANCE = new CharMap();

    public native int toCode(char c);
}
