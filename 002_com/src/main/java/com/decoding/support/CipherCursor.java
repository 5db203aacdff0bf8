package com.decoding.support;

/**
 * Holder of a string decoder's position.
 */
public final class CipherCursor {
    public int index;
}
