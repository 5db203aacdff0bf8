package com.stringguard.runtime;

/**
 * Holder of a decoder's length and index, and the step that moves the index.
 */
public final class DecodeCursor {
    public int length;
    public int index;

    public static void advance(DecodeCursor from, DecodeCursor to) {
        to.index = from.index + 1;
    }
}
