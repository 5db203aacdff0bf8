package com.decoding.support;

/** Combines two parts of an index of a hidden-string table. */
public final class IndexMath {
    private IndexMath() {
    }

    public static int combine(int value, int key) {
        return value ^ key;
    }
}
