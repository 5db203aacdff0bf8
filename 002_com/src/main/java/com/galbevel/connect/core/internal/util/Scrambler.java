package com.galbevel.connect.core.internal.util;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class Scrambler {
    public static final class Round {
        static {
            System.loadLibrary("");
        }

        private Round() {
        }

        public static native char mix(int value, int offset, long key);
    }
}
