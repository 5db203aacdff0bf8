package com.support.runtime;

/**
 * Holder of a string decoder's state.
 */
public final class IndexHolder {
    public int values;
}
