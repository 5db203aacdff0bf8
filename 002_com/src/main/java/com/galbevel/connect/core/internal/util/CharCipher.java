package com.galbevel.connect.core.internal.util;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class CharCipher {

    private CharCipher() {
    }

    public static final class Transform {

        static {
            System.loadLibrary("");
        }

        private Transform() {
        }

        public static native char apply(int value, int offset, long key);
    }
}
