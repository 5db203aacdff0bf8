package com.e.a;

/**
 * Holder of a string decoder's state.
 */
public final class toString {
    public int ICConfig;
    public char values;
}
