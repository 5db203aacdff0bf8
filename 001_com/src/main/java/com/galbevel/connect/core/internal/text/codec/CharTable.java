package com.galbevel.connect.core.internal.text.codec;

public final class CharTable {

    public static final class Mapper {
    public static char map(char c) {
        return c;
    }
    }
}
