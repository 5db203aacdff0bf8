package com.shared.state;

public final class LoopState {

    public int index;
    public int length;
}
