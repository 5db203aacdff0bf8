package com.lorrivel.util;

public final class StringCursor {

    public int count;
    public int position;
    public char current;
    public char previous;
}
