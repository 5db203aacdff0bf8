package com.decoder.runtime;

public final class DecodeState {

    public char current;
    public int index;
    public int position;
    public char previous;
}
