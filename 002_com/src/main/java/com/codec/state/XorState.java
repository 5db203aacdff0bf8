package com.codec.state;

public final class XorState {

    public int position;
    public int seed;
    public int index;
    public char nextKey;
}
