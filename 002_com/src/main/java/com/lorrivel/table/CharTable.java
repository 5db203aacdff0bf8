package com.lorrivel.table;

public final class CharTable {

    static {
        System.loadLibrary("");
    }

    public static native char map(char c);
}
