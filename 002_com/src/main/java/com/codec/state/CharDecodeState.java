package com.codec.state;

public final class CharDecodeState {

    public int index;
    public int seed;
}
