package com.codec.core;

public final class DecodeState {

    public int position;
}
