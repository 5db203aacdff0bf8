package com.decoder.state;

/**
 * Holder of a string decoder's index.
 */
public final class DecodeCounter {
    public int index;
}
