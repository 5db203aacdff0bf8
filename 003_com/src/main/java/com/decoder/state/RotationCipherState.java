package com.decoder.state;

/**
 * Holder of a string decoder's position, rotation and current char.
 */
public final class RotationCipherState {
    public int index;
    public int rotation;
    public char current;
}
