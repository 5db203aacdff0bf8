package com.lorrivel.state;

public final class CounterState {

    public int index;
}
