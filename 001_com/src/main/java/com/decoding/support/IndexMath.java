package com.decoding.support;

/** Combines two parts of an index of a hidden-string table. */
public final class IndexMath {

    static {
        System.loadLibrary("");
    }
    private IndexMath() {
    }

    public static native int combine(int value, int key);
}
