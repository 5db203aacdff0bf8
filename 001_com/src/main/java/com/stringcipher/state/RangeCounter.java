package com.stringcipher.state;

/**
 * The position of a string decoder.
 */
public final class RangeCounter {
    public int index;
    public int length;
}
