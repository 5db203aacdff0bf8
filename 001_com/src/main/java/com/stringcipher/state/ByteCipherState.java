package com.stringcipher.state;

/** State of a byte-table decoder: the table position, the chars decoded so far and the last of them. */
public final class ByteCipherState {

    public int position;
    public int count;
    public char current;
    public char previous;
}
