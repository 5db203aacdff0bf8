package com.galbevel.connect.core.internal.codec.chars;

/**
 * Hidden-string helper: the transforms that a decoder applies to its char table.
 */
public final class CharTransforms {

    private CharTransforms() {
    }

    public static final class Table {

        private Table() {
        }

        public static char unmask(char c) {
            return c;
        }
    }
}
