package com.galbevel.connect.core.internal.store.table;

/** Hidden-string helper: shifts one char of a decoder's table, left to the native library. */
final class CharShift {
    static {
        System.loadLibrary("");
    }

    static final CharShift INSTANCE = new CharShift();

    private CharShift() {
    }

    native char apply(char c);
}
