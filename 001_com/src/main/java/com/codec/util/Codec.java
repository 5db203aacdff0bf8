package com.codec.util;

/**
 * Char table of a string decoder.
 */
public final class Codec {

    private Codec() {
    }

    public static final class Table {

        private Table() {
        }

        public static long lookup(char value) {
            return value;
        }
    }
}
