package com.alvilin.decode;

public final class DecodeState {

    public int current;
    public int index;
    public int rotation;
}
