package com.decode.state;

/**
 * Holder of a string decoder's index, position and last two chars.
 */
public final class DecodeCursor {
    public int index;
    public int position;
    public char current;
    public char previous;
}
