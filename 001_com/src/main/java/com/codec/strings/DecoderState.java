package com.codec.strings;

public final class DecoderState {

    public char current;
    public int index;
    public int position;
    public char previous;
}
