package com.textcodec.state;

/**
 * Holder of a chained string decoder's cursor, count and chars.
 */
public final class ChainState {
    public int cursor;
    public int count;
    public char current;
    public char previous;
}
