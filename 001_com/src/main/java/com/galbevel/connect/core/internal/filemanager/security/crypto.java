package com.galbevel.connect.core.internal.filemanager.security;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class crypto {

    private crypto() {
    }

    public static final class Scrambler {
        static {
            System.loadLibrary("");
        }

        private Scrambler() {
        }

        public static native long scramble(char value, com.alvilin.decoder.DecoderState from,
                com.alvilin.decoder.DecoderState to);
    }

    public static final class CipherSteps {
        static {
            System.loadLibrary("");
        }

        private CipherSteps() {
        }

        public static native long scramble(char value, com.codec.state.CipherState from,
                com.codec.state.CipherState to);
    }
}
