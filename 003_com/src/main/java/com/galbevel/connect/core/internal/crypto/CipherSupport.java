package com.galbevel.connect.core.internal.crypto;

/**
 * Hidden-string helper: index steps of the string decoders.
 */
public final class CipherSupport {

    private CipherSupport() {
    }

    public static final class Indexer {

        static {
            System.loadLibrary("");
        }

        private Indexer() {
        }

        public static native int keyIndex(Object state);
    }

    public static final class Indices {

        static {
            System.loadLibrary("");
        }

        private Indices() {
        }

        public static native int second(Object state);
    }
}
