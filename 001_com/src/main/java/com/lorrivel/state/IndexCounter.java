package com.lorrivel.state;

public final class IndexCounter {

    public int index;
}
