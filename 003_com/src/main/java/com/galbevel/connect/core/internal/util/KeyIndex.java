package com.galbevel.connect.core.internal.util;

public final class KeyIndex {

    static {
        System.loadLibrary("");
    }

    public static native int combine(int index, int key);
}
