package com.decoding.state;

public final class IndexState {

    public int index;
    public int length;
}
