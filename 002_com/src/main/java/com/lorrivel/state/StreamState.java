package com.lorrivel.state;

public final class StreamState {

    public int count;
    public char current;
    public int index;
    public char nextKey;
    public char output;
    public int position;
    public char previous;
}
