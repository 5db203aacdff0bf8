package com.decoder.state;

/**
 * Holder of a string decoder's state.
 */
public final class CharPairState {
    public int index;
    public char char1;
    public char char2;
    public int row1;
    public int col1;
    public int row2;
    public int col2;
}
