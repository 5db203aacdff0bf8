package com.decoder.state;

public final class IndexState {

    public int index;
    public int length;
}
