package com.charmap.table;

public final class CharMap {

    public static final CharMap INSTANCE = new CharMap();

    public int toCode(char c) {
        return c;
    }
}
