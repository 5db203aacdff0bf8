package com.stringcipher.state;

/**
 * The position of a string decoder.
 */
public final class IndexCounter {
    public int index;
}
