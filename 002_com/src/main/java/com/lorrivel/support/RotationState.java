package com.lorrivel.support;

/**
 * The position, current character and rotation of a string decoder.
 */
public final class RotationState {
    public int index;
    public char current;
    public int offset;
}
