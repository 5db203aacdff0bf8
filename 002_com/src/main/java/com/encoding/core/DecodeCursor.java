package com.encoding.core;

public final class DecodeCursor {

    public int position;
}
