package com.decoder.state;

/**
 * The position, count and characters of a chained string decoder.
 */
public final class IndexedState {
    public int position;
    public int count;
    public char current;
    public char previous;
}
