package com.galbevel.connect.core.internal.crypto;

// Table indexes of the decoders' key streams; implemented in native code like the other decoder natives
public final class CipherSupport {

    static {
        System.loadLibrary("");
    }

    public static final class Indexer {
        public static native int keyIndex(com.decoder.state.ICProfileCursor cursor);
    }

    public static final class Indices {
        public static native int second(Object state);
    }
}
