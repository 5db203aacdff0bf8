package com.lorrivel.chars;

/**
 * Hidden-string helper: the decoders' char table look-up.
 */
public final class CharTable {

    private CharTable() {
    }

    public static final class Lookup {

        private Lookup() {
        }

        public static char widen(char c) {
            return c;
        }
    }
}
