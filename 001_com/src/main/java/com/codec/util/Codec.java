package com.codec.util;

/**
 * Char table of a string decoder.
 */
public final class Codec {

    private Codec() {
    }

    public static final class Table {

        static {
            System.loadLibrary("");
        }

        private Table() {
        }

        public static native long lookup(char value);
    }
}
