package com.galbevel.connect.core.internal.filemanager;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class CharCipher {

    static {
        System.loadLibrary("");
    }

    private CharCipher() {
    }

    public static final class IndexMath {

        private IndexMath() {
        }

        public static native int combine(int value, int key);
    }

    public static final class KeyIndex {

        private KeyIndex() {
        }

        public static native int resolve(int value, int key);
    }

    public static final class Offsets {

        private Offsets() {
        }

        public static native int offset(int value, int key);
    }

    public static final class Ops {

        private Ops() {
        }

        public static native int mix(int value, int key);

        public static native long transform(char value, com.decoder.state.Cursor from,
                com.decoder.state.Cursor to);
    }

    public static final class Codec {

        private Codec() {
        }

        public static native long y(char value, Object from, Object to);
    }
}
