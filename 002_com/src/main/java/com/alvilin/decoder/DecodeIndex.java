package com.alvilin.decoder;

/**
 * Holder of a string decoder's index.
 */
public final class DecodeIndex {
    public int index;
}
