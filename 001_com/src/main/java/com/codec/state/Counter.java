package com.codec.state;

public final class Counter {

    public int value;
}
