package com.decoding.state;

/**
 * Holder of a string decoder's position, count and chars.
 */
public final class ChunkDecodeState {
    public int index;
    public int count;
    public char current;
    public char previous;
}
