package com.decoding.state;

public final class DecodeCursor {

    public int index;
    public int length;
}
