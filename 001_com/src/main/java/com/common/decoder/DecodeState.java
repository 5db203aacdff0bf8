package com.common.decoder;

/**
 * The position, count and characters of a chained string decoder.
 */
public final class DecodeState {
    public int position;
    public int index;
    public char current;
    public char previous;
}
