package com.decoding.state;

/**
 * Holder of a string decoder's loop position.
 */
public final class LoopCounter {
    public int index;
}
