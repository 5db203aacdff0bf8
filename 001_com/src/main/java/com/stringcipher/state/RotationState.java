package com.stringcipher.state;

/** The position, current char and rotation of a string decoder. */
public final class RotationState {

    public int index;
    public char current;
    public int shift;
}
