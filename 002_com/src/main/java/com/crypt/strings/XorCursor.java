package com.crypt.strings;

/**
 * Hidden-string helper: holder of a decoder's key and index.
 */
public final class XorCursor {

    public int key;
    public int index;
}
