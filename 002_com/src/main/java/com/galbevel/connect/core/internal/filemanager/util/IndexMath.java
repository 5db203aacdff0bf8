package com.galbevel.connect.core.internal.filemanager.util;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class IndexMath {

    private IndexMath() {
    }

    public static int combine(int value, int key) {
        return value ^ key;
    }
}
