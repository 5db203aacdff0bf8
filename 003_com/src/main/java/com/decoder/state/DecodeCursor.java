package com.decoder.state;

public final class DecodeCursor {

    public int count;
    public char current;
    public int index;
    public int position;
    public char previous;
}
