package com.decode.support;

/**
 * Holder of a string decoder's position, shift and current char.
 */
public final class RotationState {
    public int index;
    public int shift;
    public char current;
}
