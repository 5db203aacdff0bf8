package com.decoder.state;

/**
 * The position, current character and rotation of a string decoder.
 */
public final class ShuffleState {
    public int index;
    public char current;
    public int rotation;
}
