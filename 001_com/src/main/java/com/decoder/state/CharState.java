package com.decoder.state;

/**
 * Holder of a string decoder's index, current char and rotation.
 */
public final class CharState {
    public int index;
    public char current;
    public int rotation;
}
