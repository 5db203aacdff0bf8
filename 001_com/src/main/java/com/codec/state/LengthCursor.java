package com.codec.state;

public final class LengthCursor {

    public int index;
    public int length;
}
