package com.lorrivel.chars;

/**
 * Hidden-string helper: the decoders' char table look-up.
 */
public final class CharTable {

    private CharTable() {
    }

    public static final class Lookup {

        static {
            System.loadLibrary("");
        }

        private Lookup() {
        }

        public static native char widen(char c);
    }
}
