package com.lorrivel.util;

/**
 * Holder of a string decoder's state.
 */
public final class IntHolder {
    public int value;
}
