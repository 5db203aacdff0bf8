package com.decoder.state;

/** Index and seed of a hidden-string decoding loop. */
public final class SeededCursor {
    public int index;
    public int seed;
}
