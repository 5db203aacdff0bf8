package com.decoder.state;

/**
 * The position and last mixed key of a string decoder.
 */
public final class MixState {
    public int position;
    public char mixed;
}
