package com.decoding.state;

public final class PositionState {

    public int value;
}
