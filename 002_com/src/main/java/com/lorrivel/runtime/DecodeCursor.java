package com.lorrivel.runtime;

public final class DecodeCursor {

    public int index;
    public int length;
}
