package com.crypt.strings;

/**
 * Hidden-string helper: holder of a pair decoder's index.
 */
public final class BlockCursor {

    public int index;
}
