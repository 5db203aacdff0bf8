package com.decode.support;

/**
 * Holder of a string decoder's position and length; advance moves to the next position.
 */
public final class TableState {
    public int index;
    public int length;

    public static void advance(TableState from, TableState to) {
        to.index = from.index + 1;
    }
}
