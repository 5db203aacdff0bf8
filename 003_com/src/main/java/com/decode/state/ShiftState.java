package com.decode.state;

/**
 * Holder of a string decoder's state.
 */
public final class ShiftState {
    public int index;
    public char current;
    public int rotation;
}
