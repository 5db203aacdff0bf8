package com.decoder.runtime;

/**
 * Holder of a string decoder's position.
 */
public final class DecodeCursor {
    public int position;
}
