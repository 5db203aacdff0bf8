package com.codec.state;

/**
 * Hidden-string helper: holder of a decoder's length and place.
 */
public final class Span {

    public int length;
    public int position;
}
