package com.codec.text;

/**
 * Holder of a string decoder's position.
 */
public final class LoopIndex {
    public int value;
}
