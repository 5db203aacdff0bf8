package com.decoder.state;

public final class RotationState {

    public int current;
    public int index;
    public int shift;
}
