package com.lorrivel.core;

/**
 * Holder of a string decoder's position.
 */
public final class Cursor {
    public int index;
}
