package com.decoder.state;

public final class LoopState {

    public int index;
    public int length;
}
