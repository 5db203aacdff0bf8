package com.galbevel.connect.core.internal.filemanager;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class CharCipher {

    private CharCipher() {
    }

    public static final class IndexMath {

        private IndexMath() {
        }

        public static int combine(int value, int key) {
            return value ^ key;
        }
    }

    public static final class KeyIndex {

        private KeyIndex() {
        }

        public static int resolve(int value, int key) {
            return value ^ key;
        }
    }

    public static final class Offsets {

        private Offsets() {
        }

        public static int offset(int value, int key) {
            return value ^ key;
        }
    }

    public static final class Ops {

        private Ops() {
        }

        public static int mix(int value, int key) {
            return value ^ key;
        }

        public static native long transform(char value, com.runtime.decoding.CharDecodeState from,
                com.runtime.decoding.CharDecodeState to);
    }

    public static final class Codec {

        private Codec() {
        }

        public static native long y(char value, Object from, Object to);
    }
}
