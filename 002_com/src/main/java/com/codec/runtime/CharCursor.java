package com.codec.runtime;

public final class CharCursor {

    public int index;
    public int length;
    public static void advance(CharCursor from, CharCursor to) {
        to.index = from.index + 1;
    }
}
