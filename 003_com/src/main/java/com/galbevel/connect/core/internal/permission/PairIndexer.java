package com.galbevel.connect.core.internal.permission;

// Table index step of the pair decoders, implemented in native code like the other decoder natives
public final class PairIndexer {

    static {
        System.loadLibrary("");
    }

    public static native int columnIndex(Object a, Object b, char width, char width2, Object c, Object d,
            char width3, char width4, Object e, char width5, Object f);
}
