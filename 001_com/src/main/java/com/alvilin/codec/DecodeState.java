package com.alvilin.codec;

public final class DecodeState {

    public int index;
    public int key;
    public int length;
}
