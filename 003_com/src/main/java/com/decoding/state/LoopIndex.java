package com.decoding.state;

public final class LoopIndex {

    public int position;
}
