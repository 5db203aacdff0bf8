package com.decoder.state;

public final class DecoderState {

    public int count;
    public char current;
    public int index;
    public int key;
    public int position;
    public char previous;
    public int rotation;
    public int seed;
    public int shift;
}
