package com.crypt.strings;

/**
 * Hidden-string helper: holder of a decoder's place, with its native preparation of the chars.
 */
public final class ShiftCursor {

    static {
        System.loadLibrary("");
    }

    public int position;
    public int offset;

    public static native char[] prepare(long key, char[] source, int length);
}
