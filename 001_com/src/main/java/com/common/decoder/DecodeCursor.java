package com.common.decoder;

/**
 * The position of a string decoder.
 */
public final class DecodeCursor {
    public int index;
    public int length;
}
