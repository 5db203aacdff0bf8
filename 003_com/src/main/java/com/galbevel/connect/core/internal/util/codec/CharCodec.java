package com.galbevel.connect.core.internal.util.codec;

/**
 * Char codec of the string decoders.
 */
public final class CharCodec {

    static {
        System.loadLibrary("");
    }

    private CharCodec() {
    }

    /**
     * Mixes a char with its position and the keys.
     */
    public static final class Mixer {

        private Mixer() {
        }

        public static native long mix(char value, int position, long key, char seed);
    }
}
