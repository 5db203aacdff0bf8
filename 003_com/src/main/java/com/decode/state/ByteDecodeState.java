package com.decode.state;

/** State of a byte-table decoder: the table position, the chars decoded so far and the last of them. */
public final class ByteDecodeState {

    public int index;
    public int count;
    public char current;
    public char previous;
}
