package com.lorrivel.table;

public final class CharTable {

    public static char map(char c) {
        return (char) c;
    }
}
