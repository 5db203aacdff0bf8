package com.lorrivel.state;

public final class PairCursor {

    public int index;
    public int position;
}
