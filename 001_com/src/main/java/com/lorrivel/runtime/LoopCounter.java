package com.lorrivel.runtime;

public final class LoopCounter {

    public int index;
}
