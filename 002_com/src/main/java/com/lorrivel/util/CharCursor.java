package com.lorrivel.util;

public final class CharCursor {

    public int index;
}
