package com.codec.state;

public final class DecodeCursor {

    public int index;
    public int length;
    public int position;
}
