package com.flow.state;

/**
 * Hidden-string helper: the position of a decoder's loop.
 */
public final class Counter {

    public int value;
}
