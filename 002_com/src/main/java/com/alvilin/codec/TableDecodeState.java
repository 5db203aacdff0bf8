package com.alvilin.codec;

/**
 * Holder of a table string decoder's index and length.
 */
public final class TableDecodeState {
    public int index;
    public int length;

    // Hidden-string helper: the decoders' step that moves the index to the next char.
    public static void advance(TableDecodeState from, TableDecodeState to) {
        to.index = from.index + 1;
    }
}
