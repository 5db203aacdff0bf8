package com.codec.runtime;

/**
 * The position, current character and rotation of a string decoder.
 */
public final class ShiftState {
    public int index;
    public char current;
    public int rotation;
}
