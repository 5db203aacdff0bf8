package com.alvilin.decoder;

/**
 * Holder of a string decoder's index, current char and rotation.
 */
public final class DecodeState {
    public int index;
    public char current;
    public int shift;
}
