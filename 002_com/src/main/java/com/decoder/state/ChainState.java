package com.decoder.state;

/**
 * The position, count and characters of a chained string decoder.
 */
public final class ChainState {
    public int position;
    public int count;
    public char currentChar;
    public char previousChar;
}
