package com.runtime.decoding;

public final class DecodeState {

    public int index;
    public int position;
    public char current;
    public char previous;
}
