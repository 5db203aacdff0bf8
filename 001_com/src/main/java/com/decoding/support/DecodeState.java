package com.decoding.support;

public final class DecodeState {

    public int count;
    public char current;
    public int index;
    public int position;
    public char previous;
}
