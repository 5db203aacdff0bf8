package com.runtime.decoding;

public final class CharDecodeState {

    public int position;
    public int seed;
}
