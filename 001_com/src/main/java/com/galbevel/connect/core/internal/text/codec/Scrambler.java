package com.galbevel.connect.core.internal.text.codec;

/** Key-table step of a hidden-string decoding loop. */
public final class Scrambler {
    private Scrambler() {
    }

    public static final class Table {
        private Table() {
        }

        public static char translate(char value) {
            return value;
        }
    }
}
