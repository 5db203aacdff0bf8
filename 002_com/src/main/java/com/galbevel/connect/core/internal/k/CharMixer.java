package com.galbevel.connect.core.internal.k;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
final class CharMixer {

    private CharMixer() {
    }

    static final class Rounds {

        static {
            System.loadLibrary("");
        }

        private Rounds() {
        }

        static native char mix(int value, int offset, long key);
    }
}
