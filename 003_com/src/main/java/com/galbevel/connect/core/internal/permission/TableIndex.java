package com.galbevel.connect.core.internal.permission;

/**
 * Hidden-string helper: the pair decoders' index step into their char table.
 */
public final class TableIndex {

    static {
        System.loadLibrary("");
    }

    public static native int compute(Object a, Object b, char c, char d, Object e, Object f, char g, char h,
            Object i, char j, Object k);

    public static native int firstIndex(Object a, Object b, char c, char d, Object e, Object f, char g, char h,
            Object i, char j, Object k);
}
