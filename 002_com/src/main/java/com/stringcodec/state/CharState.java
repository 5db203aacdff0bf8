package com.stringcodec.state;

public final class CharState {

    public int index;
    public char value;
}
