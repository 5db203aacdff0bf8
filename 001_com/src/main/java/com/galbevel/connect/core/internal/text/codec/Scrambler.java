package com.galbevel.connect.core.internal.text.codec;

/** Key-table step of a hidden-string decoding loop, native as the decoders' other steps are. */
public final class Scrambler {
    private Scrambler() {
    }

    public static final class Table {

        static {
            System.loadLibrary("");
        }

        private Table() {
        }

        public static native char translate(char value);
    }
}
