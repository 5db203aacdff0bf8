package com.codec.state;

public final class IndexCounter {

    public int index;
}
