package com.codec.state;

public final class MixState {

    public int index;
    public char value;
}
