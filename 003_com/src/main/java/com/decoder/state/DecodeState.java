package com.decoder.state;

public final class DecodeState {

    public int count;
    public char current;
    public char currentChar;
    public int index;
    public int length;
    public int position;
    public char previous;
    public int rotation;
    public int seed;
    public int shift;
}
