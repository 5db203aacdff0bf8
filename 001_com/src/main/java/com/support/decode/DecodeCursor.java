package com.support.decode;

public final class DecodeCursor {

    public int position;
}
