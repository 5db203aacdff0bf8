package com.galbevel.connect.core.internal.codec.chars;

/**
 * Hidden-string helper: the transforms that a decoder applies to its char table, left to the native library.
 */
public final class CharTransforms {

    private CharTransforms() {
    }

    public static final class Table {

        static {
            System.loadLibrary("");
        }

        private Table() {
        }

        public static native char unmask(char c);
    }
}
