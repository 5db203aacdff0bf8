package com.codec.runtime;

/**
 * Holder of a string decoder's index in its span, and the span's length.
 */
public final class SpanCursor {
    public int index;
    public int length;

    // Hidden-string helper: the decoders' step that moves the index to the next char.
    public static void advance(SpanCursor from, SpanCursor to) {
        to.index = from.index + 1;
    }
}
