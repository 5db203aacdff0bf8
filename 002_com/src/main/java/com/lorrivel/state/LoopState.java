package com.lorrivel.state;

/**
 * Holder of a string decoder's index.
 */
public final class LoopState {
    public int index;
}
