package com.lorrivel.state;

/**
 * Holder of a string decoder's position, rotation and current char.
 */
public final class CharDecoderState {
    public int index;
    public int rotation;
    public char current;
}
