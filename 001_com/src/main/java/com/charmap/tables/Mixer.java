package com.charmap.tables;

public final class Mixer {

    public static final class Table {
    public static char lookup(char c) {
        return c;
    }
    }
}
