package com.galbevel.connect.core.internal.cipher;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class CipherSteps {

    private CipherSteps() {
    }

    public static final class Indexer {

        static {
            System.loadLibrary("");
        }

        private Indexer() {
        }

        public static native int secondIndex(Object state);
    }
}
