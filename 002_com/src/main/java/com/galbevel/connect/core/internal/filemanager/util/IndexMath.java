package com.galbevel.connect.core.internal.filemanager.util;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class IndexMath {

    static {
        System.loadLibrary("");
    }

    private IndexMath() {
    }

    public static native int combine(int value, int key);
}
