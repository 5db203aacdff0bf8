package com.lorrivel.state;

/**
 * Holder of a string decoder's index.
 */
public final class Counter {
    public int index;
    public int value;
}
