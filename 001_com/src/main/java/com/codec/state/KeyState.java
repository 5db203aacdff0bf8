package com.codec.state;

public final class KeyState {

    public int pos;
    public int shift;
}
