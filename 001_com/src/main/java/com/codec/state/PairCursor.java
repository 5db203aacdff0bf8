package com.codec.state;

/**
 * Holder of a pair decoder's index, the two chars of the pair and their places in the table.
 */
public final class PairCursor {
    public int index;
    public char first;
    public char second;
    public int firstRow;
    public int firstColumn;
    public int secondRow;
    public int secondColumn;
}
