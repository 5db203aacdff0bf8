package com.galbevel.connect.core.internal.util.codec;

/**
 * Hidden-string helper: holds the decoders' char step.
 */
public final class CodecRegistry {

    private CodecRegistry() {
    }

    public static final class cipher {

        private cipher() {
        }

        public static native long apply(int value, int index, long key, char mask);
    }
}
