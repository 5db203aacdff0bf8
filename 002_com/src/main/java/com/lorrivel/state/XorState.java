package com.lorrivel.state;

public final class XorState {

    public int index;
    public long key;
}
