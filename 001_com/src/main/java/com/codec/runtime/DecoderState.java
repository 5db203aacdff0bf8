package com.codec.runtime;

public final class DecoderState {

    public int index;
    public int count;
    public char current;
    public char previous;
}
