package com.codec.text;

/**
 * Holder of a string decoder's position.
 */
public final class CharIndex {
    public int value;
}
