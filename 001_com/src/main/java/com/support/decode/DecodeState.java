package com.support.decode;

public final class DecodeState {

    public int count;
    public char current;
    public int index;
    public int length;
    public char previous;
}
