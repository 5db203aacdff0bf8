package com.decode.state;

/** State of a pair decoder: the position, the pair's two chars and their rows and columns in the table. */
public final class PairDecodeState {

    public int position;
    public char first;
    public char second;
    public int firstRow;
    public int secondRow;
    public int firstColumn;
    public int secondColumn;
}
