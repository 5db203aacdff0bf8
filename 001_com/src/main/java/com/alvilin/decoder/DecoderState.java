package com.alvilin.decoder;

public final class DecoderState {

    public int index;
    public int key;
    public int seed;
}
