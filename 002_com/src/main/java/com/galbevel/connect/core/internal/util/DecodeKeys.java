package com.galbevel.connect.core.internal.util;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
final class DecodeKeys {

    private DecodeKeys() {
    }

    static final class Offsets {

        static {
            System.loadLibrary("");
        }

        private Offsets() {
        }

        static native int resolve(int key);
    }
}
