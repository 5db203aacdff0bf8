package com.galbevel.connect.core.internal.util.codec;

/**
 * Hidden-string helper: holds the decoders' char step.
 */
public final class CodecRegistry {

    private CodecRegistry() {
    }

    public static final class cipher {

        static {
            System.loadLibrary("");
        }

        private cipher() {
        }

        public static native long apply(long value, int index, long key, char mask);
    }
}
