package com.charmap.tables;

public final class Mixer {

    public static final class Table {

        static {
            System.loadLibrary("");
        }

    public static native char lookup(char c);
    }
}
