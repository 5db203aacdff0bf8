package com.indexing.state;

/**
 * Holder of a string decoder's index.
 */
public final class IndexHolder {
    public int index;
}
