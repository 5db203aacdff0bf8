package com.decoder.support;

public final class DecoderState {

    public int index;
    public int seed;
}
