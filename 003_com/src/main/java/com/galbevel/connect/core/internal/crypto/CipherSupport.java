package com.galbevel.connect.core.internal.crypto;

/**
 * Hidden-string helper: index steps of the string decoders.
 */
public final class CipherSupport {

    private CipherSupport() {
    }

    public static final class Indexer {

        private Indexer() {
        }

        public static native int keyIndex(Object state);
    }

    public static final class Indices {

        private Indices() {
        }

        public static native int second(Object state);
    }
}
