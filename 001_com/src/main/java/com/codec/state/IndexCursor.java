package com.codec.state;

public final class IndexCursor {

    public int index;
}
