package com.lorrivel.state;

/** Position, rotation and current character of a hidden-string decoding loop. */
public final class ShiftCursor {
    public int position;
    public int rotation;
    public char current;
}
